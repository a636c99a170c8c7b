/*
 * These static fields stay null until WX_GameProxy.applicationInit runs.
 */
package com.wx.onekeysdk.proxy.utils;

/**
 * Device ids sent with the login request; WX_GameProxy.applicationInit fills them.
 */
public class SimResolve {
    public static String imei;
    public static String macAddress;
}
