/*
 * Connects native game code to the platform SDK for login, the user center, panels and payment.
 * The static *JNI methods are entry points from native code: they reach the shared instance and
 * run SDK calls on the UI thread. Results come back through a Callback, which posts the result's
 * string form to a native *FinishedJNI method on the GL thread. Startup runs init, then next to
 * check the network, then init91, whose completion listener restores the content view and signals
 * the activity. Before each SDK screen opens, ignorResumeOnce tells the activity to skip its next
 * pause page.
 */
package com.cyrinix.g1.channel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.cyrinix.g1.android91.g1;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.OnInitCompleteListener;
import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.entry.NdLoginStatus;
import com.nd.commplatform.gc.widget.NdToolBar;

import java.util.UUID;

public class ChannelAndroid91Util extends ChannelUtil{
	
    /**
     * There is no UI-thread hop here because enterUserCenter posts its own work to the UI thread.
     */
    public static void enterUserCenterJNI(){
    	sharedUtil().enterUserCenter(new Callback(){
			@Override
			public void callback(AsObject object) {
				sharedUtil().enterUserCenterFinished(object);
			}
    	});
    }
    public static void openPanelJNI(final int type){
    	sharedUtil().runOnUiThread(new Runnable(){
			@Override
			public void run() {
				sharedUtil().openPanel(type);
			}
    	});
    }
    
    /**
     * The JSON is parsed into a Param on the calling thread; only the pay call is posted to the UI
     * thread.
     */
    public static void showPayJNI(String json){
    	final Param param = new Param(json);
    	sharedUtil().runOnUiThread(new Runnable(){
			@Override
			public void run() {
				sharedUtil().showPay(param);
			}
    	});
    }
    
	/**
	 * Implemented in native code; it receives the login Result as text through showLoginFinished,
	 * on the GL thread.
	 */
	public static native void showLoginFinishedJNI(String string);
    public static void showLoginJNI(){
    	sharedUtil().showLogin(new Callback(){
			@Override
			public void callback(AsObject object) {
				sharedUtil().showLoginFinished(object);
			}
    	});
    }
    public static native void enterUserCenterFinishedJNI(String string);
    private static ChannelAndroid91Util util;
	/**
	 * Hides ChannelUtil.sharedUtil with its own lazily created instance. Every static method here
	 * goes through it, while inherited statics such as openURLJNI still use the base instance.
	 */
	public static ChannelAndroid91Util sharedUtil(){
		if(util==null){
			util = new ChannelAndroid91Util();
		}
		return util;
	}
	/**
	 * Set by init and cleared in its own onComplete, so destroy only reaches a listener whose init
	 * never completed.
	 */
	OnInitCompleteListener mOnInitCompleteListener;
	private NdToolBar toolBar;

	public void destroy(){
		if(mOnInitCompleteListener!=null){
			mOnInitCompleteListener.destroy();
		}
		
		if(toolBar!=null){
			toolBar.recycle();
			toolBar = null;
		}
	}
	
	public ChannelAndroid91Util(){
	}
	int AppId = 0; // placeholder
	String AppKey = "YOUR_APP_KEY";
	public void enterUserCenterFinished(final AsObject object){
		runOnGLThread(new Runnable(){
			@Override
			public void run() {
				enterUserCenterFinishedJNI(object.toString());
			}
			
		});
	}
	public void enterUserCenter(final Callback callback){
		runOnUiThread(new Runnable(){
			@Override
			public void run() {
				ignorResumeOnce();
				NdCommplatform.getInstance().ndEnterAccountManage(activity,new NdMiscCallbackListener.OnLoginProcessListener() {
					@Override
					public void finishLoginProcess(int code) {
						// The callback gets an empty Result whatever code the SDK reports.
						callback.callback(new Result());
					}
				});
			}
		});
	}
	
	public void ignorResumeOnce(){
		// Has an effect only when the activity is the g1 activity; otherwise the call does
		// nothing.
		if(activity instanceof g1){
			g1 gameActivity = (g1)activity;
			gameActivity.ignorResumeOnce();
		}
	}
	
	/**
	 * Requires ChannelUtil.activity to be set. The callback fires with null once the SDK reports
	 * init complete, which can come after the network dialog has been retried several times.
	 */
	public void init(final Callback callback) {
    	mOnInitCompleteListener = new OnInitCompleteListener(){
    		@Override
    		protected void onComplete(int code) {
    			activity.resetContentView();
    			mOnInitCompleteListener = null;
    			activity.setCanOnResumeOrPause(true);
    			callback.callback(null);
    		}
    	};
    	// A plain black view covers the screen until onComplete calls resetContentView.
    	View view = new View(activity);
    	view.setBackgroundColor(Color.BLACK);
    	activity.setContentView(view);
    	next();
    }
	public void init91(){
		NdAppInfo info = new NdAppInfo();
      info.setCtx(activity);
      info.setAppId(AppId);
      info.setAppKey(AppKey);
      
      // The toolbar is created and shown right after ndInit is requested, without waiting for the
      // completion listener.
      NdCommplatform.getInstance().ndInit(activity, info,mOnInitCompleteListener);
      //设置屏幕方向
      NdCommplatform.getInstance().ndSetScreenOrientation(1);
      //添加悬浮框
      toolBar = NdToolBar.create(activity, 3);
      toolBar.show();
	}
	
	// 检测网络是否可用
	public boolean isNetworkAvailable() {
		// True when any entry from getAllNetworkInfo is CONNECTED; a missing ConnectivityManager,
		// a null array or an empty array all give false.
		boolean isAvailable = false;
		Context context = activity.getApplicationContext();
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			// 获取网络连接管理的对象
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						isAvailable = true;
						break;
					}
				}
			}
		}
		return isAvailable;
	}
	
	// 检查网络连接
	public void next() {
		// When offline, a non-cancellable dialog leaves only two exits: finishing the activity, or
		// calling next again, which rechecks the network and can show the dialog anew.
		boolean netIsOk = isNetworkAvailable();
		if (netIsOk) {
			init91();
		} 
		else {
			// Stays disabled until the init listener's onComplete sets it back to true.
			activity.setCanOnResumeOrPause(false);
			// 显示提示信息
			new AlertDialog.Builder(activity)
					.setMessage("请检查网络是否正确连接")
					.setCancelable(false)
					.setPositiveButton("退出",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									activity.finish();
								}
							})
					.setNegativeButton("重试",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									next();
								}
							}).show();
		}
	}
	public void openPanel(int type){
		logMsg("type = " + type);
		// Types 0 and 3 both open the platform screen; any other value, such as 5, is only logged
		// and does not set the resume-skip flag.
		if(type==0){
			ignorResumeOnce();
			NdCommplatform.getInstance().ndEnterPlatform(0, activity);//打开平台
		}else if(type==1){
			ignorResumeOnce();
			NdCommplatform.getInstance().ndEnterAppBBS(activity, 0);//打开社区
		}else if(type==2){
			ignorResumeOnce();
			NdCommplatform.getInstance().ndUserFeedback(activity);//用户反馈
		}else if(type==3){
			ignorResumeOnce();
			NdCommplatform.getInstance().ndEnterPlatform(0, activity);//打开平台
		}
	}
	/**
	 * If the SDK already reports a login, the callback gets uin, session and guestLogin false at
	 * once, with no login screen; otherwise the SDK login flow decides the result.
	 */
	public void show91Login(final Callback callback){
		//isLogined()功能说明
		//已登陆：返回true ；未登录：返回false
      
		if(NdCommplatform.getInstance().isLogined()){
			String uin = NdCommplatform.getInstance().getLoginUin();
			String session = NdCommplatform.getInstance().getSessionId();
			Result result = new Result();
			result.put("uin", uin);
			result.put("session", session);
			result.put("guestLogin", false);
			callback.callback(result);
		}else{
		NdCommplatform.getInstance().ndLoginEx(activity,
			new NdMiscCallbackListener.OnLoginProcessListener() {
				public void finishLoginProcess(int code) {
					logMsg("code = " + code);
					String tip = "";
					// On code 0 the login status sets guestLogin to false for an account login or
					// true for a guest login. A code of -12 gives a Result with an empty message,
					// and any other code gives a fixed failure message, so cancelling and failing
					// differ by message.
					if (code == 0) {
						if (NdCommplatform.getInstance().ndGetLoginStatus() == NdLoginStatus.AccountLogin) {
							tip = "账号登录成功";
							String uin = NdCommplatform.getInstance().getLoginUin();
							String session = NdCommplatform.getInstance().getSessionId();
							Result result = new Result();
							result.put("uin", uin);
							result.put("session", session);
							result.put("guestLogin", false);
							callback.callback(result);
						} else if (NdCommplatform.getInstance().ndGetLoginStatus() == NdLoginStatus.GuestLogin) {
							tip = "游客登录成功";
							String uin = NdCommplatform.getInstance().getLoginUin();
							String session = NdCommplatform.getInstance().getSessionId();
							Result result = new Result();
							result.put("uin", uin);
							result.put("session", session);
							result.put("guestLogin", true);
							callback.callback(result);
						} else if(code == -12){
							tip = "取消账号登录";
							callback.callback(new Result(""));
						}else{
							tip = "登录失败,错误代码:" + code;
							callback.callback(new Result("登陆失败"));
						}
					} else if (code == -12) {
						// 取消登录时返回空错误信息
						callback.callback(new Result(""));
					} else {
						callback.callback(new Result("登陆失败"));
					}
					// tip is only logged, never passed to the callback.
					logMsg("tip = " + tip);
				}
			});
    	}
      
	}
	public void showLogin(final Callback callback){
		runOnUiThread(new Runnable(){
			@Override
			public void run() {
				show91Login(callback);
			}
      });
	}
	public void showLoginFinished(final AsObject object){
		runOnGLThread(new Runnable(){
			@Override
			public void run() {
				showLoginFinishedJNI(object.toString());
			}
		});
	}
	public void showPay(Param param){

		// Each call makes a fresh random UUID, so every pay request gets its own order id; the
		// amount argument is 0, and nothing here reports the outcome back to native code.
		final String orderId = UUID.randomUUID().toString();//订单号唯一
		final String payDescription = param.getString("payDescription");
		
		logMsg("payDescription = " + payDescription);
		
		ignorResumeOnce();
		NdCommplatform.getInstance().ndUniPayForCoin(orderId, 0,	payDescription, activity);
	}
}
