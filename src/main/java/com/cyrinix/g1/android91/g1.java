/*
 * Hooks the channel SDK into the game activity's lifecycle: onCreate starts SDK setup through
 * ChannelAndroid91Util, whose callback sets sdkHasInit, and both onResume and askQuit make SDK
 * calls only after that flag is set. onResume shows the SDK pause page unless isIgnorResume is
 * set, and ChannelAndroid91Util sets it through ignorResumeOnce before it opens an SDK screen.
 */
package com.cyrinix.g1.android91;

import android.os.Bundle;

import com.cyrinix.g1.channel.AsObject;
import com.cyrinix.g1.channel.Callback;
import com.cyrinix.g1.channel.ChannelAndroid91Util;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdPageCallbackListener;

public class g1 extends com.cyrinix.g1.g1 {
	
	boolean sdkHasInit = false;
	@Override
	public boolean askQuit() {
		if(sdkHasInit){
			NdCommplatform.getInstance().ndExit(
					new NdPageCallbackListener.OnExitCompleteListener(this) {

						@Override
						public void onComplete() {
							finish();
						}

					});
			return true;
		}
		return true;
	}

	/**
	 * Starts true so the first resume after launch shows no pause page; onResume clears it only
	 * once the SDK is ready.
	 */
	boolean isIgnorResume = true;
	public void ignorResumeOnce(){
		isIgnorResume = true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ChannelAndroid91Util.sharedUtil().init(new Callback(){

			public void callback(AsObject object) {
				sdkHasInit = true;
			}
			
			
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		ChannelAndroid91Util.sharedUtil().destroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if(sdkHasInit){
			// 打开平台界面前会标记跳过一次暂停页
			if(isIgnorResume == false){
				NdCommplatform.getInstance().ndPause(new NdPageCallbackListener.OnPauseCompleteListener(this) {
					@Override
					public void onComplete() {}
				});
			}
			isIgnorResume = false;
		}
	}
	
}
