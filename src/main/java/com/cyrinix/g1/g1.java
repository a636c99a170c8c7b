/*
 * Cocos2d-x host activity for a native game: it loads the native library, hands native calls that
 * must run on the GL thread to that thread, and intercepts the back key to ask before quitting.
 * Finishing the activity first ends the native director on the GL thread, and destroying it ends
 * the whole process. onCreate also caches the Wi-Fi MAC address in a static field that getMac
 * returns to other code.
 */
package com.cyrinix.g1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.cyrinix.g1.channel.ChannelUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

public class g1 extends Cocos2dxActivity {

    static {
        // Runs once when the class is loaded, so both native methods below resolve against the
        // game library before any instance exists.
        System.loadLibrary("game");
    }

    public static native void backToCoverJNI();

    public static native void endDirectorJNI();

    /**
     * Shows a non-cancelable quit prompt and returns true unconditionally, so the caller treats
     * the key as handled. The positive button is labelled No and only closes the dialog; the
     * negative button, labelled Yes, finishes the activity.
     */
    public boolean askQuit() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否退出游戏？")
                .setCancelable(false)
                .setPositiveButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setNegativeButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();

        return true;
    }

    public void backToCover() {

        // Waits 1000 ms on the calling thread's Looper, which must exist, and then hands the
        // native call to the GL thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        backToCoverJNI();
                    }
                });
            }
        }, 1000);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the first key-down of a back press opens the prompt; key-up and auto-repeat events
        // fall through to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            if (askQuit()) {
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    public void endDirector() {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                endDirectorJNI();
            }
        });
    }

    @Override
    public void finish() {
        endDirector();
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ChannelUtil.setActivity(this);
        WifiManager wifiMan =
                (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();
        macAddress = wifiInfo.getMacAddress();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChannelUtil.onDestroy();
        System.exit(0);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    static String macAddress = null;

    static String getMac() {
        return macAddress;
    }

}
