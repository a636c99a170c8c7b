/*
 * Maps a payment result code to an alert dialog through Util.alert: 0 is success, -1 cancelled, -2
 * in progress, and any other code failure; message is not used.
 */
package com.example.demo;

import com.dorrevik.util.Util;
import com.wx.onekeysdk.proxy.PayCallBack;

class PayCallbackAlert implements PayCallBack {
    
    final MainActivity activity;
    
    PayCallbackAlert(MainActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onPayCallback(int code, String message) {
		if (code == 0) {
			Util.alert(activity, "支付成功");
		} else if (code == -1){
			Util.alert(activity, "支付取消");
		} else if (code == -2){
			Util.alert(activity, "支付进行中");
		} else {
			Util.alert(activity, "支付失败");
		}
	}

}
