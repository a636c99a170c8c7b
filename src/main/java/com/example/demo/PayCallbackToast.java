/*
 * Same code mapping as PayCallbackAlert but shown as long toasts: 0 success, -1 cancelled, -2 in
 * progress, anything else failure, so a code of 5 shows the failure text; message is ignored.
 */
package com.example.demo;

import android.widget.Toast;

import com.wx.onekeysdk.proxy.PayCallBack;

class PayCallbackToast implements PayCallBack {

    final MainActivity activity;
    
    PayCallbackToast(MainActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onPayCallback(int code, String message) {
		if (code == 0) {
			Toast.makeText(activity, "支付成功", Toast.LENGTH_LONG).show();
		} else if (code == -1){
			Toast.makeText(activity, "支付取消", Toast.LENGTH_LONG).show();
		} else if (code == -2){
			Toast.makeText(activity, "支付进行中", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity, "支付失败", Toast.LENGTH_LONG).show();
		}
	}

}
