/*
 * Builds a two-button confirmation dialog from a layout. The constructor wires each button to its
 * own listener object, and the setters only store the DialogInterface listeners in package-visible
 * fields, which stay null until set.
 */
package com.brivofen.nfc.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.brivofen.nfc.R;

public class ConfirmDialog extends Dialog {
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    public ConfirmDialog(Context context) {
        super(context);
        // This must come before the findViewById calls, which find nothing until the layout is
        // set.
        setContentView(R.layout.nfc_confirm_dialog);
        findViewById(R.id.nfc_btn_positive).setOnClickListener(new PositiveButtonListener(this));
        findViewById(R.id.nfc_btn_negative).setOnClickListener(new NegativeButtonListener(this));
    }

    public void setMessage(CharSequence message) {
        ((TextView) findViewById(R.id.nfc_tv_message)).setText(message);
    }

    public void setPositiveListener(DialogInterface.OnClickListener listener) {
        this.positiveListener = listener;
    }

    public void setNegativeListener(DialogInterface.OnClickListener listener) {
        this.negativeListener = listener;
    }
}
