/*
 * Process-wide static fields with no defaults: place starts at 0 and the rest at null until the
 * config readers assign them.
 */
package cn.GALVOTO.utils;

/**
 * The Dangle channel's settings: read from the assets config (place, serverSeqNum) and the
 * manifest meta-data (appid, appkey, merchant_id); pay_userinfo holds the last role data.
 */
public class DangLeSdkConfig {
	public static int place;
	public static String serverSeqNum;
	public static String appid;
	public static String appkey;
	public static String merchant_id;
	public static String pay_userinfo;
}
