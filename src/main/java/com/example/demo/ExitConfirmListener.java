/*
 * Click handler for the exit button of the dialog shown by ExitListener: it notifies WX_GameProxy
 * that the application is being destroyed, then finishes the activity that callback holds.
 */
package com.example.demo;

import android.content.DialogInterface;

import com.wx.onekeysdk.proxy.WX_GameProxy;

class ExitConfirmListener implements DialogInterface.OnClickListener {

	final ExitListener callback;

	ExitConfirmListener(ExitListener callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		WX_GameProxy.getInstance().applicationDestroy(callback.activity);
		callback.activity.finish();
	}

}
