/*
 * Runs login and payment through the Dorrevik SDK for native code. The static *JNI entry points
 * open SDK dialogs; each listener outcome becomes a Result passed to a Callback, which posts its
 * string form to a native *FinishedJNI method on the GL thread. The SDK object is made in the
 * constructor, which runs on the first sharedUtil call, so activity must already be set; onDestroy
 * releases it.
 */
package com.cyrinix.g1.channel;

import android.os.Bundle;

import com.dorrevik.CallbackListener;
import com.dorrevik.Dorrevik;
import com.dorrevik.DorrevikError;
import com.dorrevik.util.Util;

public class DorrevikUtil extends ChannelUtil{
	private static DorrevikUtil util;

	/**
	 * Unlike ChannelAndroid91Util, this opens the login dialog on whichever thread calls it, with
	 * no UI-thread hop.
	 */
	public static void showLoginJNI(){
		sharedUtil().showLogin(new Callback(){
			@Override
			public void callback(AsObject object) {
				sharedUtil().showLoginFinished(object);
			}
		});
	}
	public static native void showLoginFinishedJNI(String json);
	
	public static void showPayJNI(String json){
		Param param = new Param(json);
		sharedUtil().showPay(new Callback(){
			@Override
			public void callback(AsObject object) {
				sharedUtil().showPayFinished(object);
			}
		},param);
	}
	public static native void showPayFinishedJNI(String json);
	
	private Dorrevik dorrevik;
	
	/**
	 * Hides ChannelUtil.onDestroy. util is dropped too, so a later showLogin or showPay sets up a
	 * new one with the SDK.
	 */
	public static void onDestroy(){
		if(util!=null){
			if(util.dorrevik!=null){
				util.dorrevik.destroy();
				util.dorrevik = null;
			}
			util = null;
		}
	}
	public static DorrevikUtil sharedUtil(){
		if(util==null){
			util = new DorrevikUtil();
		}
		return util;
	}
	/**
	 * These four constants are passed unchanged to Dorrevik.getInstance in the constructor.
	 */
	final String merchantId = "YOUR_MERCHANT_ID";
	final String appId = "YOUR_APP_ID";
	final String serverSeqNum = "1";
	final String appKey="YOUR_APP_KEY";
	public DorrevikUtil(){
		dorrevik = Dorrevik.getInstance(activity,merchantId, appId,serverSeqNum, appKey);
	}
	public void showPayFinished(final AsObject object){
		runOnGLThread(new Runnable(){
			@Override
			public void run() {
				showPayFinishedJNI(object.toString());
			}
		});
	}
	public void showPay(final Callback callback,Param param){
		// When not logged in, the callback gets an error Result at once and no dialog opens.
		if (!Util.isLogined(activity)) {
			callback.callback(new Result("您还没有登录..."));
		} else {
			// The serverneed string from the JSON goes to the payment dialog as is, with an amount
			// of 0.0f.
			String json = param.getString("serverneed");
			logMsg("json = " + json);
			dorrevik.openPaymentDialog(activity, 0.0f,
				"购买元宝", json,
				new CallbackListener() {
		
					@Override
					public void onError(Error error) {
						logMsg("onError:"+error.getMessage());
						// Failures pass the message text as the Result; success passes an empty
						// Result.
						callback.callback(new Result(error.getMessage()));
					}
		
					@Override
					public void onPaymentError(DorrevikError error, String orderno) {
						int err = error.getMErrorCode();
						String msg = error.getMErrorMessage();
						logMsg("onPaymentError:"+err+"|"+msg+"\n orderNo:"+orderno);
						callback.callback(new Result(msg));
					}
		
					@Override
					public void onPaymentSuccess(String orderno) {
						logMsg("payment success! \n orderNo:"+orderno);
						callback.callback(new Result());
					}
				}
			);
		}
	}
	
	public void showLoginFinished(final AsObject object){
		runOnGLThread(new Runnable(){
			@Override
			public void run() {
				showLoginFinishedJNI(object.toString());
			}
		});
	}
	public void showLogin(final Callback callback){
		dorrevik.openLoginDialog(activity,new CallbackListener() {

			@Override
			public void onError(Error error) {
				String msg = error.getMessage();
				logMsg("onError:"+msg);
				callback.callback(new Result(msg));
			}

			@Override
			public void onLoginError(DorrevikError error) {
				int err = error.getMErrorCode();
				String msg = error.getMErrorMessage();
				logMsg("onLoginError:"+err+"|"+msg);
				callback.callback(new Result(msg));
			}

			@Override
			public void onLoginSuccess(Bundle bundle) {
				// 获取登录成功返回的会员id、用户名、昵称和登录token
				String mid = bundle.getString("dj_mid");
				String username = bundle.getString("dj_username");
				String nickname = bundle.getString("dj_nickname");
				String token = bundle.getString("dj_token");
				
				logMsg("mid:"+ mid+"\nusername:"+ username+"\nnickname:"+ nickname);
				
				// The dj_ bundle keys are renamed for native code; for example, dj_mid becomes
				// memberId and dj_token becomes token.
				AsObject result = new Result()
					.put("memberId", mid)
					.put("username", username)
					.put("nickname", nickname)
					.put("token", token);
				callback.callback(result);
			}
		});
	}
}
