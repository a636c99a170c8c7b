/*
 * Stand-in for the Dorrevik (Dangle) SDK's callback. Callers use one of two styles, so every
 * method has an empty body: callback(code, data) with 2000 success, 2001 failure, 2002 cancel, or
 * the named methods. The SDK stand-in calls both.
 */
package com.dorrevik;

import android.os.Bundle;

public abstract class CallbackListener<T> {
    public void callback(int code, T data) {
    }

    public void onError(Error error) {
    }

    public void onLoginError(DorrevikError error) {
    }

    public void onLoginSuccess(Bundle bundle) {
    }

    public void onPaymentError(DorrevikError error, String orderNo) {
    }

    public void onPaymentSuccess(String orderNo) {
    }
}
