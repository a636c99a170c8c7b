/*
 * One callback carrying the merged user and order data.
 */
package com.wx.onekeysdk.proxy;

public interface WX_UserInfoListener {
    void onGotUserInfo(WX_UserInfoVo userInfo);
}
