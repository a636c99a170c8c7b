/* Stand-in for the Dorrevik (Dangle) SDK's helpers. */
package com.dorrevik.util;

import android.app.AlertDialog;
import android.content.Context;

public class Util {
    /** True while a player is logged in through the SDK (its login is kept in preferences). */
    public static boolean isLogined(Context context) {
        return context.getSharedPreferences("dorrevik", Context.MODE_PRIVATE).contains("token");
    }

    public static void alert(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
    }
}
