/*
 * Result callback for login verification: success shows a toast and starts the payment flow on
 * MainActivity, while failure only shows a toast and leaves failedMsg and the exception unused.
 */
package com.example.demo;

import com.wx.onekeysdk.proxy.DoAfter;
import com.wx.onekeysdk.proxy.utils.ToastUtils;

class VerifyLoginCallback implements DoAfter<String> {

	final MainActivity activity;

	VerifyLoginCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterSuccess(String result) {
		ToastUtils.show(activity, "验证登陆成功");
		activity.startToPay();
	}

	@Override
	public void afterFailed(String failedMsg, Exception e) {
		ToastUtils.show(activity, "验证登陆失败");
	}

}
