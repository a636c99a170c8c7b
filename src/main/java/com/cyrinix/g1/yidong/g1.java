/*
 * Game activity for another channel build whose lifecycle overrides only defer to the base class.
 * Quitting goes through two chained dialogs: the first confirms the quit, and the second offers a
 * games web page before the activity finishes.
 */
package com.cyrinix.g1.yidong;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class g1 extends com.cyrinix.g1.g1 {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean askQuit() {
		// Kept as the nested dialog's context, because inside a listener this refers to the
		// listener.
		final Activity act = this;
		new AlertDialog
        .Builder(this)
        .setTitle("提示")
        .setMessage("是否退出游戏？")
        .setCancelable(false)
        .setPositiveButton("否", new DialogInterface.OnClickListener(){
			// 否 (no) only closes the dialog and the game keeps running.
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
        })
        .setNegativeButton("是", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				new AlertDialog
		        .Builder(act)
		        .setMessage("更多精彩游戏\n尽在游戏频道\ng.10086.cn")
		        .setCancelable(false)
		        .setPositiveButton("确认", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The browser starts before finish, so the page opens as the game closes;
						// both the 确认 and 退出 buttons end the activity.
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://game.10086.cn/a"));
				    	startActivity(intent);
				    	g1.this.finish();
					}
		        })
		        .setNegativeButton("退出", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						g1.this.finish();
					}
		        })
		        .show();
			}
        })
        .show();
		// Returns true right away; finishing happens later in a button handler.
		return true;
	}
	
}
