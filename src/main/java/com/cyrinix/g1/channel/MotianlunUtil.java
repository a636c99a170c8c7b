/*
 * Lazy singleton: the first sharedUtil call runs the proxy's applicationInit and then onCreate
 * with the inherited activity.
 */
package com.cyrinix.g1.channel;

import com.wx.onekeysdk.proxy.WX_GameProxy;

/**
 * Channel helper of the motianlun flavour: creating it sets up the one-key SDK proxy for the
 * activity, so setActivity must run first.
 */
public class MotianlunUtil extends ChannelUtil{
	private static MotianlunUtil util;

	public static MotianlunUtil sharedUtil(){
		if(util==null){
			util = new MotianlunUtil();
		}
		return util;
	}

	/**
	 * Public, so each direct construction repeats both proxy calls.
	 */
	public MotianlunUtil(){
		WX_GameProxy.getInstance().applicationInit(activity);
		WX_GameProxy.getInstance().onCreate(activity);
	}
}
