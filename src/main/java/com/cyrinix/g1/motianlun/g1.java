/*
 * Game activity for one channel build. After the base class handles each lifecycle callback and
 * activity result, it forwards them to the WX_GameProxy singleton, and it routes the quit request
 * through the proxy's exit flow. onCreate also hands this activity to ChannelUtil and calls
 * MotianlunUtil.sharedUtil before the game runs.
 */
package com.cyrinix.g1.motianlun;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.cyrinix.g1.channel.ChannelUtil;
import com.cyrinix.g1.channel.MotianlunUtil;
import com.wx.onekeysdk.proxy.WXExitCallback;
import com.wx.onekeysdk.proxy.WX_GameProxy;

public class g1 extends com.cyrinix.g1.g1 {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Called after super.onCreate, so ChannelUtil gets an activity that is already created.
		ChannelUtil.setActivity(this);
		MotianlunUtil.sharedUtil();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The proxy sees every result after the base class has handled it, including results meant
		// only for the game.
		WX_GameProxy.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onPause() {
		super.onPause();
		WX_GameProxy.getInstance().onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		WX_GameProxy.getInstance().onResume(this);
	}

	@Override
    public void onStop(){
        super.onStop();
        WX_GameProxy.getInstance().onStop(this);
    }

    @Override
    public void onRestart(){
        super.onRestart();
        WX_GameProxy.getInstance().onRestart(this);
    }
	
	@Override
	public void onDestroy() {
		// Before super.onDestroy, which ends the process.
		WX_GameProxy.getInstance().onDestroy(this);
		super.onDestroy();
	}
	
	@Override
	public boolean askQuit() {
		// The proxy drives the exit: onExit finishes the activity directly, while
		// onNo3rdExiterProvide falls back to the local confirmation dialog below.
		WX_GameProxy.getInstance().exit(this, new WXExitCallback() {
			@Override
			public void onExit() {
				// Any Error thrown while finishing is swallowed, so the exit callback cannot crash
				// the app.
				try {
					g1.this.finish();
				} catch (Error ignored) {}
			}

			@Override
			public void onNo3rdExiterProvide() {
				//call your own exit dialog
				new AlertDialog
		        .Builder(g1.this)
		        .setTitle("提示")
		        .setMessage("是否退出游戏？")
		        .setCancelable(false)
		        .setPositiveButton("否", new DialogInterface.OnClickListener(){
					// The positive button is labelled 否 (no), so it only closes the dialog;
					// quitting is on the negative 是 (yes) button.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
		        })
		        .setNegativeButton("是", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						g1.this.finish();
					}
		        })
		        .show();
			}
		});
		// Returns true at once, before the user has chosen; the activity finishes later, in one of
		// the callbacks.
		return true;
	}
}
