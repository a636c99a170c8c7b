/*
 * Checks whether a user's login is still valid by posting the app id, the user's token and id, and
 * the debug flag to the check-login URL. It then reports the outcome through DoAfter. afterSuccess
 * fires when the reply's code is "0000". afterFailed fires on any other code, on a request error
 * or on a parse exception. Each instance owns its own VolleyHttpUtils, which carries the
 * per-request callback state.
 */
package com.wx.onekeysdk.proxy;

import android.app.Activity;

import com.wx.onekeysdk.proxy.utils.CallBackResult;
import com.wx.onekeysdk.proxy.utils.Constants;
import com.wx.onekeysdk.proxy.utils.MLog;
import com.wx.onekeysdk.proxy.utils.UrlRequestCallBack;
import com.wx.onekeysdk.proxy.utils.VolleyHttpUtils;

import org.json.JSONObject;

public class WXCheckReLogin {
    protected static final String TAG = "WX";
    private Activity mActivity;
    private VolleyHttpUtils mHttpUtils;

    public WXCheckReLogin(Activity act) {
        this.mActivity = act;
        this.mHttpUtils = new VolleyHttpUtils();
    }

    public void checkLogin(WXUser user, final DoAfter<String> doAfter) {
        JSONObject jo = new JSONObject();
        // A failure while filling the body is only logged; the request is still sent with whatever
        // fields were added before it.
        try {
            jo.put("produceCode", Constants.V5Appid);
            jo.put("token", user.getToken());
            jo.put("userId", user.getUserId());
            jo.put("isDebug", Constants.V5ONESDK_isDebug);
        } catch (Exception e) {
            MLog.d(TAG, "WXCheckReLogin-->Exception");
        }
        // The parser argument is null, so result.obj arrives as the raw response text and is
        // parsed again below.
        this.mHttpUtils.doPost(this.mActivity, Constants.URL_CHECKLOGIN, jo, new UrlRequestCallBack() {
            @Override
            public void urlRequestStart(CallBackResult result) {
                MLog.d(TAG, "WXCheckReLogin-->urlRequestStart");
            }

            @Override
            public void urlRequestException(CallBackResult result) {
                MLog.d(TAG, "WXCheckReLogin-->urlRequestException");
                // On this error path, backString holds the Volley error message and no exception
                // is passed.
                doAfter.afterFailed(result.backString, null);
            }

            @Override
            public void urlRequestEnd(CallBackResult result) {
                MLog.d(TAG, "WXCheckReLogin-->result.obj:" + result.obj);
                if (result != null) {
                    try {
                        // The URL check keeps results from other requests out. If obj is null or
                        // the URL differs, neither DoAfter callback fires.
                        if (result.obj != null && Constants.URL_CHECKLOGIN.equals(result.url)) {
                            JSONObject jsonObject = new JSONObject(result.obj.toString());
                            // getString throws when code is missing. The catch below then reports
                            // afterFailed with that exception.
                            String resCode = jsonObject.getString("code");
                            if (resCode.equals("0000")) {
                                doAfter.afterSuccess(result.backString);
                                MLog.d(TAG, "afterSuccess：" + result.backString);
                            } else {
                                doAfter.afterFailed(result.backString, null);
                                MLog.d(TAG, "afterFailed：" + result.backString + ",resCode:" + resCode);
                            }
                        }
                    } catch (Exception e) {
                        doAfter.afterFailed(result.backString, e);
                        MLog.d(TAG, "Exception-->afterFailed：" + result.backString);
                    }
                }
            }
        }, null);
    }
}
