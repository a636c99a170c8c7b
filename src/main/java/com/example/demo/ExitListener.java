/*
 * Exit callback for the WX_GameProxy SDK with two paths: onNo3rdExiterProvide shows the game's own
 * dialog whose only button exits through ExitConfirmListener, while onExit toasts that the
 * channel's exit screen was used, notifies the SDK and finishes the activity at once.
 */
package com.example.demo;

import android.app.AlertDialog;
import android.widget.Toast;

import com.wx.onekeysdk.proxy.WXExitCallback;
import com.wx.onekeysdk.proxy.WX_GameProxy;

class ExitListener implements  WXExitCallback{

    final MainActivity activity;

    ExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNo3rdExiterProvide() {
       AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("游戏自带退出界面");
        builder.setPositiveButton("退出", new ExitConfirmListener(this));
        builder.show();
    }

    @Override
    public void onExit() {
        Toast.makeText(activity, "由渠道退出界面退出", Toast.LENGTH_LONG).show();
        WX_GameProxy.getInstance().applicationDestroy(activity);
        activity.finish();
    }
}
