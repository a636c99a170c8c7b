/* Stand-in for the Dorrevik (Dangle) SDK's error: a code and a message. */
package com.dorrevik;

public class DorrevikError {
    private final int code;
    private final String message;

    DorrevikError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getMErrorCode() {
        return code;
    }

    public String getMErrorMessage() {
        return message;
    }
}
