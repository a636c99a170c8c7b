package com.wx.onekeysdk.proxy.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.v5onekey.volley.RequestQueue;
import com.v5onekey.volley.Response;
import com.v5onekey.volley.VolleyError;
import com.v5onekey.volley.toolbox.JsonObjectRequest;
import com.v5onekey.volley.toolbox.Volley;
import com.wx.onekeysdk.proxy.WXPayParams;
import com.wx.onekeysdk.proxy.WXUtils;
import com.wx.onekeysdk.proxy.WX_UserInfoVo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class VolleyHttpUtils {
    private static final String TAG = "WX";
    private Context mContext;
    /** One queue for every request: start() replaces its dispatcher threads, so none pile up. */
    private static RequestQueue mQueue;
    private IJsonParse parse;
    private CallBackResult result;
    private UrlRequestCallBack urlRequestCallBack = null;
    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            if (VolleyHttpUtils.this.urlRequestCallBack != null) {
                if (VolleyHttpUtils.this.parse != null) {
                    ResponseResultVO rrv = VolleyHttpUtils.this.parse.parseJesonByUrl(response.toString());
                    VolleyHttpUtils.this.result.obj = rrv;
                } else {
                    VolleyHttpUtils.this.result.obj = response.toString();
                }
                VolleyHttpUtils.this.result.backString = response.toString();
                MLog.d(VolleyHttpUtils.TAG, "onResponse-->result.backString=" + VolleyHttpUtils.this.result.backString);
                VolleyHttpUtils.this.urlRequestCallBack.urlRequestEnd(VolleyHttpUtils.this.result);
                return;
            }
            ToastUtils.show(VolleyHttpUtils.this.mContext, "网络请求回调为空");
        }
    };
    Response.ErrorListener errorlistener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (VolleyHttpUtils.this.urlRequestCallBack != null && VolleyHttpUtils.this.urlRequestCallBack != null) {
                VolleyHttpUtils.this.result.tag = -1;
                VolleyHttpUtils.this.result.backString = error.getMessage();
                MLog.d(VolleyHttpUtils.TAG, "onErrorResponse-->result.backString=" + VolleyHttpUtils.this.result.backString);
                VolleyHttpUtils.this.urlRequestCallBack.urlRequestException(VolleyHttpUtils.this.result);
            }
        }
    };

    public void doPost(Context con, String requestUrl, JSONObject requestMap, UrlRequestCallBack callback, IJsonParse parse) {
        this.mContext = con;
        if (!TextUtils.isEmpty(requestUrl)) {
            this.urlRequestCallBack = callback;
            this.parse = parse;
            if (this.urlRequestCallBack != null) {
                this.result = new CallBackResult();
                this.result.tag = 0;
                this.result.url = requestUrl;
                this.result.param = requestMap.toString();
                this.urlRequestCallBack.urlRequestStart(this.result);
            }
            try {
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(1, requestUrl, requestMap, this.listener, this.errorlistener);
                // Parameters may carry tokens, so only the URL is logged
                MLog.d(TAG, "requestUrl=" + requestUrl);
                if (mQueue == null) {
                    mQueue = Volley.newRequestQueue(con);
                }
                this.mQueue.add(jsonObjectRequest);
                this.mQueue.start();
            } catch (Exception e) {
                ToastUtils.show(this.mContext, "网络交互异常doPost");
            }
        }
    }

    public static boolean isNetworkAvaiable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    @SuppressLint({"SimpleDateFormat"})
    public static JsonGenerator getLoginInfoRequest(WX_UserInfoVo mUserInfoVo) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS" + WXUtils.createRandomText());
        String messageId = formatter.format(new Date());
        String transTime = messageId.subSequence(0, 14).toString();
        JsonGenerator json = new JsonGenerator();
        json.add("partnerId", Constants.V5ONESDK_ACCOUNT);
        json.add("messageId", messageId);
        json.add("transTime", transTime);
        json.add("transType", TRANSTYPE.CREATE_USER.toString());
        json.add("channelType", Constants.V5ChannelName);
        JsonGenerator json_body = new JsonGenerator();
        json_body.add("isDebug", Constants.V5ONESDK_isDebug);
        json_body.add("token", mUserInfoVo.getToken());
        json_body.add("produceCode", Constants.V5Appid);
        json_body.add("channelUserId", mUserInfoVo.getChannelUserId());
        json_body.add("channelUserName", mUserInfoVo.getChannelUserName());
        json_body.add("imei", SimResolve.imei);
        json_body.add("mac", SimResolve.macAddress);
        json.add("body", json_body.toInnerString());
        StringBuilder sb = new StringBuilder();
        String digest_before = sb.append(Constants.V5ONESDK_ACCOUNT).append("#").append(Constants.V5ONESDK_PWD).append("#").append(transTime).append("#").append(json_body.toString()).toString();
        String digest = MD5Utils.encodeString(digest_before, "utf-8");
        json.add("digest", digest);
        return json;
    }

    @SuppressLint({"SimpleDateFormat"})
    public static JsonGenerator getPayInfoRequest(WXPayParams mPayParsms, WX_UserInfoVo mUserInfoVo) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS" + WXUtils.createRandomText());
        String messageId = formatter.format(new Date());
        String transTime = messageId.subSequence(0, 14).toString();
        JsonGenerator json = new JsonGenerator();
        json.add("partnerId", Constants.V5ONESDK_ACCOUNT);
        json.add("messageId", messageId);
        json.add("transTime", transTime);
        json.add("transType", TRANSTYPE.CREATE_ORDER.toString());
        json.add("channelType", Constants.V5ChannelName);
        JsonGenerator json_body = new JsonGenerator();
        json_body.add("isDebug", Constants.V5ONESDK_isDebug);
        json_body.add("produceCode", Constants.V5Appid);
        json_body.add("gameOrderId", mPayParsms.getGameOrderId());
        json_body.add("userId", mUserInfoVo.getUserId());
        json_body.add("amount", String.valueOf(mPayParsms.getAmount()));
        json_body.add("orderTime", transTime);
        json_body.add("customParam", mPayParsms.getCustomParam());
        if (!TextUtils.isEmpty(mPayParsms.getAppExtInfo())) {
            json_body.add("appExt", mPayParsms.getAppExtInfo());
        } else {
            MLog.d(TAG, "CP用户没有传入appExt");
        }
        json_body.add("callbackUrl", mPayParsms.getCallBackUrl());
        json.add("body", json_body.toInnerString());
        StringBuilder sb = new StringBuilder();
        String digest_before = sb.append(Constants.V5ONESDK_ACCOUNT).append("#").append(Constants.V5ONESDK_PWD).append("#").append(transTime).append("#").append(json_body.toString()).toString();
        String digest = MD5Utils.encodeString(digest_before, "utf-8");
        json.add("digest", digest);
        return json;
    }
}
