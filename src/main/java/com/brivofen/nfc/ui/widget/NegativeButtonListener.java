package com.brivofen.nfc.ui.widget;

import android.view.View;

class NegativeButtonListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    NegativeButtonListener(ConfirmDialog confirmdialog) {
        this.dialog = confirmdialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.negativeListener.onClick(this.dialog, 0);
    }
}
