/*
 * Receives login events from the WX_GameProxy user system and mirrors them into MainActivity: a
 * successful login stores the WXUser in activity.user, logs and displays its channel username,
 * user id, token and channel user id, then starts the payment flow; logout clears activity.user;
 * failure only logs and toasts, and the error text is not shown.
 */
package com.example.demo;

import android.widget.Toast;

import com.wx.onekeysdk.proxy.WXUser;
import com.wx.onekeysdk.proxy.WX_UserListener;
import com.wx.onekeysdk.proxy.utils.MLog;

class LoginListener implements WX_UserListener {

	final MainActivity activity;

	LoginListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLogout(Object customParams) {
		activity.user = null;
		MLog.d("MainActivity", "已成功登出");
		Toast.makeText(activity, "已成功登出", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onLoginSuccess(WXUser user, Object customParams) {
		Toast.makeText(activity, "登陆成功", Toast.LENGTH_LONG).show();
		// Assigned before the logging and text lines, which read the user back through
		// activity.user.
		activity.user = user;
		MLog.d("MainActivity", "渠道username: " +
				activity.user.getChannelUserName() + "\n" + "v5_uid:"
				+ activity.user.getUserId() + "\n" + "token: "
				+ activity.user.getToken() + "\n" + "渠道用户id:: "
				+ activity.user.getChannelUserId());

		activity.txtLoginInfo.setText("渠道username: "
				+ activity.user.getChannelUserName() + "\n" + "v5_uid:"
				+ activity.user.getUserId() + "\n" + "token: "
				+ activity.user.getToken() + "\n" + "渠道用户id: "
				+ activity.user.getChannelUserId());

		activity.startToPay();

	}

	@Override
	public void onLoginFailed(String error, Object customParams) {
		MLog.d("MainActivity", "登陆失败");
		Toast.makeText(activity, "登陆失败", Toast.LENGTH_LONG).show();
	}
}
