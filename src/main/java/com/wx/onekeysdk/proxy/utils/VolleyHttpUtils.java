/*
 * Sends JSON POST requests through Volley and builds signed login and pay request messages. doPost
 * stores the callback, the parser and a fresh CallBackResult in instance fields, calls
 * urlRequestStart, then queues the request on the static shared queue. The listener and
 * errorlistener fields later fill that same result and call urlRequestEnd or urlRequestException.
 * Because the fields keep only the latest doPost's state, each response is reported against the
 * instance's most recent call.
 */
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
    /**
     * This result is created in doPost only when a callback is given. Both listeners write into
     * it, so start, end and exception all see one object per request.
     */
    private CallBackResult result;
    private UrlRequestCallBack urlRequestCallBack = null;
    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            // Without a callback, nothing is parsed and only a toast is shown.
            if (urlRequestCallBack != null) {
                if (parse != null) {
                    // With a parser, obj holds its parsed form. Without one, obj and backString
                    // both hold the raw JSON text.
                    result.obj = parse.parseJesonByUrl(response.toString());
                } else {
                    result.obj = response.toString();
                }
                result.backString = response.toString();
                MLog.d(TAG, "onResponse-->result.backString=" + result.backString);
                urlRequestCallBack.urlRequestEnd(result);
                return;
            }
            ToastUtils.show(mContext, "网络请求回调为空");
        }
    };
    Response.ErrorListener errorlistener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (urlRequestCallBack != null) {
                // A tag of -1 marks failure, where doPost set 0 at start. backString becomes the
                // error's message, which can be null.
                result.tag = -1;
                result.backString = error.getMessage();
                MLog.d(TAG, "onErrorResponse-->result.backString=" + result.backString);
                urlRequestCallBack.urlRequestException(result);
            }
        }
    };

    public void doPost(Context con, String requestUrl, JSONObject requestMap, UrlRequestCallBack callback, IJsonParse parse) {
        this.mContext = con;
        // A null or empty URL makes the call a no-op: no callback fires and nothing is queued.
        if (!TextUtils.isEmpty(requestUrl)) {
            this.urlRequestCallBack = callback;
            this.parse = parse;
            if (this.urlRequestCallBack != null) {
                this.result = new CallBackResult();
                this.result.tag = 0;
                this.result.url = requestUrl;
                // requestMap must be non-null, because it is read here and sent as the request
                // body.
                this.result.param = requestMap.toString();
                this.urlRequestCallBack.urlRequestStart(this.result);
            }
            try {
                // Method code 1 is Volley's POST.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(1, requestUrl, requestMap, this.listener, this.errorlistener);
                // Parameters may carry tokens, so only the URL is logged
                MLog.d(TAG, "requestUrl=" + requestUrl);
                // The queue is created lazily from the first caller's context and is then reused
                // by every instance.
                if (mQueue == null) {
                    mQueue = Volley.newRequestQueue(con);
                }
                mQueue.add(jsonObjectRequest);
                mQueue.start();
            } catch (Exception e) {
                ToastUtils.show(this.mContext, "网络交互异常doPost");
            }
        }
    }

    public static boolean isNetworkAvaiable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network, or one that is not connected, gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    @SuppressLint({"SimpleDateFormat"})
    public static JsonGenerator getLoginInfoRequest(WX_UserInfoVo userInfoVo) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS" + WXUtils.createRandomText());
        String messageId = formatter.format(new Date());
        // transTime is the first 14 characters, the yyyyMMddHHmmss digits of the same instant that
        // messageId formats.
        String transTime = messageId.substring(0, 14);
        JsonGenerator json = new JsonGenerator();
        json.add("partnerId", Constants.V5ONESDK_ACCOUNT);
        json.add("messageId", messageId);
        json.add("transTime", transTime);
        json.add("transType", TRANSTYPE.CREATE_USER.toString());
        json.add("channelType", Constants.V5ChannelName);
        JsonGenerator json_body = new JsonGenerator();
        json_body.add("isDebug", Constants.V5ONESDK_isDebug);
        json_body.add("token", userInfoVo.getToken());
        json_body.add("produceCode", Constants.V5Appid);
        json_body.add("channelUserId", userInfoVo.getChannelUserId());
        json_body.add("channelUserName", userInfoVo.getChannelUserName());
        json_body.add("imei", SimResolve.imei);
        json_body.add("mac", SimResolve.macAddress);
        json.add("body", json_body.toInnerString());
        // The digest input joins account, password, transTime and the body's toString() with "#".
        // It is then hashed with MD5 over UTF-8 bytes.
        String digest_before = Constants.V5ONESDK_ACCOUNT + "#" + Constants.V5ONESDK_PWD + "#" + transTime + "#" + json_body;
        String digest = MD5Utils.encodeString(digest_before, "utf-8");
        json.add("digest", digest);
        return json;
    }

    @SuppressLint({"SimpleDateFormat"})
    public static JsonGenerator getPayInfoRequest(WXPayParams payParams, WX_UserInfoVo userInfoVo) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS" + WXUtils.createRandomText());
        String messageId = formatter.format(new Date());
        String transTime = messageId.substring(0, 14);
        JsonGenerator json = new JsonGenerator();
        json.add("partnerId", Constants.V5ONESDK_ACCOUNT);
        json.add("messageId", messageId);
        json.add("transTime", transTime);
        json.add("transType", TRANSTYPE.CREATE_ORDER.toString());
        json.add("channelType", Constants.V5ChannelName);
        JsonGenerator json_body = new JsonGenerator();
        json_body.add("isDebug", Constants.V5ONESDK_isDebug);
        json_body.add("produceCode", Constants.V5Appid);
        json_body.add("gameOrderId", payParams.getGameOrderId());
        json_body.add("userId", userInfoVo.getUserId());
        json_body.add("amount", String.valueOf(payParams.getAmount()));
        // orderTime reuses transTime, so the order time matches the signed time.
        json_body.add("orderTime", transTime);
        json_body.add("customParam", payParams.getCustomParam());
        // appExt is left out entirely when null or empty, rather than sent blank.
        if (!TextUtils.isEmpty(payParams.getAppExtInfo())) {
            json_body.add("appExt", payParams.getAppExtInfo());
        } else {
            MLog.d(TAG, "CP用户没有传入appExt");
        }
        json_body.add("callbackUrl", payParams.getCallBackUrl());
        json.add("body", json_body.toInnerString());
        // This is the same digest scheme as the login request, applied to this body.
        String digest_before = Constants.V5ONESDK_ACCOUNT + "#" + Constants.V5ONESDK_PWD + "#" + transTime + "#" + json_body;
        String digest = MD5Utils.encodeString(digest_before, "utf-8");
        json.add("digest", digest);
        return json;
    }
}
