/*
 * Demo screen that drives the one-key SDK by hand. onCreate initialises the proxy and registers a
 * login listener, and each button click calls one proxy action. Every lifecycle event and activity
 * result goes to the proxy after the framework's own handling. The back key is taken over so that
 * exit goes through the channel, and the user field gates the verify button.
 */
package com.example.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wx.onekeysdk.proxy.PayCallBack;
import com.wx.onekeysdk.proxy.WXCheckReLogin;
import com.wx.onekeysdk.proxy.WXPayParams;
import com.wx.onekeysdk.proxy.WXUser;
import com.wx.onekeysdk.proxy.WX_GameProxy;

/**
 * Demo of the one-key SDK: login, pay, verify login, logout and exit through WX_GameProxy.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * This class never assigns user; the field is package-visible and stays null until other code
	 * sets it.
	 */
	WXUser user;
	TextView txtLoginInfo;
	private EditText edtAmount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demo_main);
		txtLoginInfo = (TextView) findViewById(R.id.txtLoginInfo);
		edtAmount = (EditText) findViewById(R.id.edtAmount);
		findViewById(R.id.btnLogin).setOnClickListener(this);
		findViewById(R.id.btnPay).setOnClickListener(this);
		findViewById(R.id.btnVerify).setOnClickListener(this);
		findViewById(R.id.btnLogout).setOnClickListener(this);

		// applicationInit reads the channel's settings that onCreate hands to the SDK.
		WX_GameProxy.getInstance().applicationInit(this);
		WX_GameProxy.getInstance().onCreate(this);
		WX_GameProxy.getInstance().setUserListener(new LoginListener(this));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnLogin) {
			// Login results arrive through the listener set in onCreate, not as a return value.
			WX_GameProxy.getInstance().login(this, null);
		} else if (id == R.id.btnPay) {
			pay(new PayCallbackAlert(this));
		} else if (id == R.id.btnVerify) {
			VerifyLoginCallback verify = new VerifyLoginCallback(this);
			// Without a user, the verify callback fails at once with no server check.
			if (user == null) {
				verify.afterFailed("未登录", null);
			} else {
				new WXCheckReLogin(this).checkLogin(user, verify);
			}
		} else if (id == R.id.btnLogout) {
			WX_GameProxy.getInstance().logout(this, null);
		}
	}

	/** Pays the amount typed in fen; the result comes as a toast. */
	void startToPay() {
		// Same path as the pay button; only the callback differs.
		pay(new PayCallbackToast(this));
	}

	private void pay(PayCallBack callBack) {
		WXPayParams params = new WXPayParams();
		// The amount is whole fen, so "100" pays one yuan. Empty or non-numeric text makes
		// parseInt throw NumberFormatException before the proxy is reached.
		params.setAmount(Integer.parseInt(edtAmount.getText().toString()));
		// The order id is "demo" plus the current milliseconds, for example demo1234 at 1234 ms,
		// so two pays in the same millisecond share an id.
		params.setGameOrderId("demo" + System.currentTimeMillis());
		params.setPayCallBack(callBack);
		WX_GameProxy.getInstance().pay(this, params);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			WX_GameProxy.getInstance().exit(this, new ExitListener(this));
			// Returning true consumes the key, so the default back handling that finishes the
			// activity does not run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		WX_GameProxy.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
		WX_GameProxy.getInstance().onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		WX_GameProxy.getInstance().onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		WX_GameProxy.getInstance().onStop(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		WX_GameProxy.getInstance().onRestart(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		WX_GameProxy.getInstance().onDestroy(this);
	}
}
