/*
 * Lazily created singleton that the game calls for every SDK action. Each method looks up the
 * channel afresh through DANGLE_UserManagerImpl.getInstance() and passes its arguments on
 * unchanged. applicationInit also records two device ids in SimResolve before the channel sees the
 * activity, so it must run before any call that sends them. The demo calls applicationInit,
 * onCreate and setUserListener in that order.
 */
package com.wx.onekeysdk.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import cn.GALVOTO.DANGLE_UserManagerImpl;

import com.wx.onekeysdk.proxy.utils.SimResolve;

/**
 * The game's one entry to the SDK; each call goes to the channel, Dangle here.
 */
public class WX_GameProxy {
    private static WX_GameProxy instance;

    public static WX_GameProxy getInstance() {
        if (instance == null) {
            instance = new WX_GameProxy();
        }
        return instance;
    }

    private WX_UserManagerBase channel() {
        return DANGLE_UserManagerImpl.getInstance();
    }

    public void applicationInit(Activity activity) {
        // The ANDROID_ID value is stored in the field named imei.
        SimResolve.imei = Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        WifiManager wifi = (WifiManager) activity.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        SimResolve.macAddress = wifi.getConnectionInfo().getMacAddress();
        // Channel init runs after both ids are set, so it can read them.
        channel().applicationInit(activity);
    }

    public void onCreate(Activity activity) {
        channel().onCreate(activity);
    }

    public void setUserListener(WX_UserListener listener) {
        channel().setUserListener(listener);
    }

    public void login(Activity activity, Object customParams) {
        channel().doLogin(activity, customParams);
    }

    public void logout(Activity activity, Object customParams) {
        channel().doLogout(activity, customParams);
    }

    public void pay(Activity activity, WXPayParams payParams) {
        // doStartPay and doSdkQuit are protected in WX_UserManagerBase; the proxy can reach them
        // because it shares that class's package.
        channel().doStartPay(activity, payParams);
    }

    public void setExtData(Activity activity, String extData) {
        channel().setExtData(activity, extData);
    }

    public void exit(Activity activity, WXExitCallback exitCallback) {
        // A channel that keeps the base doSdkQuit answers with onNo3rdExiterProvide at once.
        channel().doSdkQuit(activity, exitCallback);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        channel().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onPause(Activity activity) {
        channel().onPause(activity);
    }

    public void onResume(Activity activity) {
        channel().onResume(activity);
    }

    public void onStop(Activity activity) {
        channel().onStop(activity);
    }

    public void onRestart(Activity activity) {
        channel().onRestart(activity);
    }

    public void onDestroy(Activity activity) {
        channel().onDestroy(activity);
    }

    public void applicationDestroy(Activity activity) {
        channel().applicationDestroy(activity);
    }
}
