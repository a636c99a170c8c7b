/*
 * One method, so results arrive as a code plus a message.
 */
package com.wx.onekeysdk.proxy;

/**
 * Payment result: 0 success, -1 cancelled, -2 in progress, any other code failure.
 */
public interface PayCallBack {
    void onPayCallback(int code, String message);
}
