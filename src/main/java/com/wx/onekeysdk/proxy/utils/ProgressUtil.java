/*
 * Shows and hides spinner dialogs; dismiss does nothing for null or an already hidden dialog.
 */
package com.wx.onekeysdk.proxy.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtil {

    /** A cancelable spinner dialog; cancelling it calls the listener. */
    public static ProgressDialog showByString(Context context, String title, String message,
            DialogInterface.OnCancelListener cancelListener) {
        // The dialog is indeterminate and cancelable, so the back key can cancel it.
        return ProgressDialog.show(context, title, message, true, true, cancelListener);
    }

    public static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
