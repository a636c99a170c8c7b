/*
 * Template that each channel extends. WX_GameProxy forwards every call to the abstract methods
 * here, while the base keeps the one user listener and supplies defaults for quit and activity
 * results. The listener is null until setUserListener runs, so it must be set before the channel
 * reports login results.
 */
package com.wx.onekeysdk.proxy;

import android.app.Activity;
import android.content.Intent;

/**
 * What a channel implements for WX_GameProxy; holds the game's user listener.
 */
public abstract class WX_UserManagerBase {
    private WX_UserListener userListener;

    public WX_UserListener getUserListener() {
        return userListener;
    }

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    public void setUserListener(WX_UserListener userListener) {
        this.userListener = userListener;
    }

    public abstract void applicationInit(Activity activity);

    public abstract void onCreate(Activity activity);

    public abstract void doLogin(Activity activity, Object customParams);

    public abstract void doLogout(Activity activity, Object customParams);

    public abstract void setExtData(Activity activity, String extData);

    protected abstract void doStartPay(Activity activity, WXPayParams payParams);

    /** For a channel with no exit page of its own: the game shows its own. */
    protected void doSdkQuit(Activity activity, WXExitCallback exitCallback) {
        // Calls back at once with no page shown; a null exitCallback throws NullPointerException.
        exitCallback.onNo3rdExiterProvide();
    }

    /**
     * No-op by default; a channel overrides it when it needs the results.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public abstract void onStop(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void applicationDestroy(Activity activity);

    public abstract void onDestroy(Activity activity);
}
