/*
 * Public mutable statics read at call time, so code can switch servers or the debug flag before a
 * request. V5ChannelName matches the Dangle channel that the proxy uses.
 */
package com.wx.onekeysdk.proxy.utils;

/**
 * V5 server settings: the partner account, the product and the addresses that runs point at a
 * server.
 */
public class Constants {
    public static String V5Appid = "YOUR_APP_ID";
    public static String V5ONESDK_ACCOUNT = "YOUR_PARTNER_ID";
    public static String V5ONESDK_PWD = "YOUR_PARTNER_PWD";
    public static String V5ChannelName = "DANGLE";
    public static boolean V5ONESDK_isDebug = false;
    public static String URL_CHECKLOGIN = "https://sdk.example/sdk_service/checkLogin";
    public static String URL_PROCESS = "https://sdk.example/sdk_service/process";
}
