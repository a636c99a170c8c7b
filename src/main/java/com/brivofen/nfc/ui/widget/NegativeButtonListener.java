/*
 * Forwards any click on the view to the owning ConfirmDialog's negativeListener, passing that
 * dialog and the code 0.
 */
package com.brivofen.nfc.ui.widget;

import android.view.View;

class NegativeButtonListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    NegativeButtonListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.negativeListener.onClick(this.dialog, 0);
    }
}
