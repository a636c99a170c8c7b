/*
 * Base for the channel helpers: it holds the static game activity every helper uses, posts work to
 * that activity's UI or GL thread, forwards pause and resume to native code, and shows a loading
 * dialog. setActivity must run before any method that touches activity.
 */
package com.cyrinix.g1.channel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ChannelUtil {
	private ProgressDialog pd;
	
	public static void onDestroy(){
		
	}
	
	
	public void sleep(long time){
		try{
			Thread.sleep(time);	
		}catch(InterruptedException e){
		}
	}
	
	public static void openURLJNI(String url){
		sharedUtil().openURL(url);
	}
	public void openURL(final String url){
		runOnUiThread(new Runnable(){
			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		    	activity.startActivity(intent);
		    	// The activity is finished right after the view intent is started.
		    	activity.finish();
			}
			
		});
		
		
	}
	public static Cocos2dxActivity activity;
	public static void setActivity(Cocos2dxActivity _activity){
		activity = _activity;
	}
	
	public static native void gamePauseJNI();
	public static native void gameResumeJNI();
	private static ChannelUtil util;
	/**
	 * isGamePause is read and written only on the GL thread, so repeated pauses reach gamePauseJNI
	 * once until a resume clears it.
	 */
	public void gamePause(){
		runOnGLThread(new Runnable(){
			@Override
			public void run() {
				if(!isGamePause){
					isGamePause = true;
					gamePauseJNI();
				}
			}
		});
	}
	private boolean isGamePause = false;
	
	public void gameResume(){
		runOnGLThread(new Runnable(){
			@Override
			public void run() {
				if(isGamePause){
					isGamePause = false;
					gameResumeJNI();
				}
			}
		});
	}
	
	public void runOnGLThread(Runnable r){
		activity.runOnGLThread(r);
	}
	public void runOnUiThread(Runnable r){
		activity.runOnUiThread(r);
	}
	
	public static ChannelUtil sharedUtil(){
		if(util==null){
			util = new ChannelUtil();
		}
		return util;
	}
	public void logMsg(String msg){
		Log.v(this.getClass().getName(),msg);
	}
	
	public void showWaiting(){
		runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// Checked on the UI thread, so two showWaiting calls still open a single dialog
				// until hideWaiting clears pd.
				if(pd == null){
					pd = ProgressDialog.show(activity, "", "加载中，请稍后……");
				}
			}
		});
	}
	
	public void hideWaiting(){
		runOnUiThread(new Runnable(){
			@Override
			public void run() {
				if(pd!=null){
					pd.dismiss();
					pd = null;
				}
			}
		});
	}
}
