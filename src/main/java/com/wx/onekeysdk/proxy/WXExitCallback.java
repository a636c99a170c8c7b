/*
 * The base channel's doSdkQuit calls onNo3rdExiterProvide at once.
 */
package com.wx.onekeysdk.proxy;

public interface WXExitCallback {
    /** The channel's exit page confirmed the exit. */
    void onExit();

    /** The channel has no exit page: the game shows its own. */
    void onNo3rdExiterProvide();
}
