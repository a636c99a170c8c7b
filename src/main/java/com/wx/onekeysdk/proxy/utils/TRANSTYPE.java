/*
 * Constant names equal the transType text, so name() gives "CREATE_USER".
 */
package com.wx.onekeysdk.proxy.utils;

public enum TRANSTYPE {
    CREATE_USER, CREATE_ORDER
}
