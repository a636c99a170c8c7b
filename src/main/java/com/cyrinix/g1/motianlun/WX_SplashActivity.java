/*
 * Shows a splash screen whose background color comes from a manifest meta value, and starts
 * TalkingDataGA analytics when created. When the base class reports that the splash has ended, it
 * opens the g1 game activity and finishes itself so Back does not return here.
 */
package com.cyrinix.g1.motianlun;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.tendcloud.tenddata.TalkingDataGA;
import com.wx.onekeysdk.proxy.WXUtils;
import com.wx.onekeysdk.proxy.WX_SplashBaseActivity;

public class WX_SplashActivity extends WX_SplashBaseActivity {

	@Override
	public int getBackgroundColor() {
		String colorString = WXUtils.getManifestMeta(this, "weixun_channelSplashColor");
		// A meta value such as ff0000 becomes #ff0000 for Color.parseColor; a missing or empty
		// value falls back to white.
		return TextUtils.isEmpty(colorString) ? Color.WHITE : Color.parseColor("#" + colorString);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", "motianlun");
    }
    
	@Override
	public void onSplashStop() {
		Intent intent = new Intent(this, g1.class);
		startActivity(intent);
		this.finish();
	}
}
