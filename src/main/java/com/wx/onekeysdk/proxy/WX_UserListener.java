/*
 * All three methods echo back customParams, which may be null, as the demo passes.
 */
package com.wx.onekeysdk.proxy;

/**
 * The game's login callbacks; customParams is what the game passed to login.
 */
public interface WX_UserListener {
    void onLogout(Object customParams);

    void onLoginSuccess(WXUser user, Object customParams);

    void onLoginFailed(String error, Object customParams);
}
