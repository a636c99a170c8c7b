/*
 * Raw holder: responseCode stays text, so "0000" is compared as a string.
 */
package com.wx.onekeysdk.proxy.utils;

public class ResponseResultVO {
    public String transType;
    public String responseCode;
    public String message;
    public Object obj;
}
