/*
 * Turns reply text into a ResponseResultVO whose obj is always a WX_UserInfoVo. Malformed text is
 * logged and yields null, so callers must check for null.
 */
package com.wx.onekeysdk.proxy;

import com.wx.onekeysdk.proxy.utils.IJsonParse;
import com.wx.onekeysdk.proxy.utils.MLog;
import com.wx.onekeysdk.proxy.utils.ResponseResultVO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a V5 server reply: transType, responseCode and message, with the user id (CREATE_USER) or
 * the V5 and game order ids (CREATE_ORDER) in a WX_UserInfoVo.
 */
public class WX_UserInfoParser implements IJsonParse {

    @Override
    public ResponseResultVO parseJesonByUrl(String text) {
        try {
            JSONObject jo = new JSONObject(text);
            ResponseResultVO vo = new ResponseResultVO();
            // transType and responseCode are required: if either is missing, JSONException is
            // thrown and the whole reply parses to null. message falls back to an empty string.
            vo.transType = jo.getString("transType");
            vo.responseCode = jo.getString("responseCode");
            vo.message = jo.optString("message");
            WX_UserInfoVo info = new WX_UserInfoVo();
            info.setUserId(jo.optString("userId", null));
            info.setV5OrderId(jo.optString("v5OrderId", null));
            info.setGameOrderId(jo.optString("gameOrderId", null));
            // Any code other than "0000" copies the message into the error field, so code "9999"
            // with message "x" gives errorMessage "x".
            if (!"0000".equals(vo.responseCode)) {
                info.setErrorMessage(vo.message);
            }
            vo.obj = info;
            return vo;
        } catch (JSONException e) {
            MLog.e("WX", "WX_UserInfoParser-->" + e);
            return null;
        }
    }
}
