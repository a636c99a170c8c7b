/*
 * Two-outcome callback; afterFailed may get a null exception, as the demo passes.
 */
package com.wx.onekeysdk.proxy;

public interface DoAfter<T> {
    void afterSuccess(T result);

    void afterFailed(String message, Exception e);
}
