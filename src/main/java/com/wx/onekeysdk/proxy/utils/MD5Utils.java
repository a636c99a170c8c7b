/*
 * Hashes text to a 32-character lowercase hex MD5. On failure, including null text, it logs and
 * returns null.
 */
package com.wx.onekeysdk.proxy.utils;

import java.security.MessageDigest;

public class MD5Utils {

    /** Hex MD5 of the text in the given charset, or null if either is unknown. */
    public static String encodeString(String text, String charset) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(charset))) {
                // %02x on a byte adds 256 when the byte is negative, so -1 prints ff and 10 prints
                // 0a.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            MLog.e("WX", "MD5Utils-->" + e);
            return null;
        }
    }
}
