/*
 * Public fields start as null, and tag as 0, until the request code fills them.
 */
package com.wx.onekeysdk.proxy.utils;

/**
 * One request's state: its url and params, then the reply text and its parsed form.
 */
public class CallBackResult {
    public Object obj;
    public String backString;
    public int tag;
    public String url;
    public String param;
}
