/*
 * Static helpers for manifest meta-data, the app's display label and four-digit random text.
 */
package com.wx.onekeysdk.proxy;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Random;

public class WXUtils {

    /**
     * Application meta-data as text, or null when missing. aapt stores a number as an Integer,
     * so the value is not read as a String.
     */
    public static String getManifestMeta(Context context, String key) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // metaData is null when the application declares no meta-data at all.
            Object value = meta == null ? null : meta.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // Reads the label from ApplicationInfo, so a label given as a string resource comes back
        // resolved.
        return context.getPackageManager().getApplicationLabel(info).toString();
    }

    /** Four random digits; they end a SimpleDateFormat pattern, so only digits may appear. */
    public static String createRandomText() {
        // nextInt(9000) gives 0 to 8999, so the result runs from 1000 to 9999: 0 gives "1000" and
        // 8999 gives "9999".
        return String.valueOf(1000 + new Random().nextInt(9000));
    }
}
