/*
 * Stand-in for the Dorrevik (Dangle) channel SDK; no Dangle server is reached. Init completes at
 * once; login is a dialog where the player types an account name, from which the member id and
 * token are made; payment is a dialog that answers unpaid (2001) unless a test sets `paid`; exit is
 * a dialog; logout ends the kept login. The floating icon and the lifecycle calls are only logged.
 */
package com.dorrevik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import com.dorrevik.util.Util;

import java.util.UUID;

public class Dorrevik {
    private static final String TAG = "Dorrevik";
    /** Whether a payment goes through: only a test's own call sets it. */
    public static boolean paid;
    private static Dorrevik instance;
    private String appId;
    private LogoutListener logoutListener;

    public static Dorrevik getInstance(Activity activity, String merchantId, String appId,
            String serverSeqNum, String appKey) {
        return getInstance(activity, merchantId, appId, serverSeqNum, appKey, null);
    }

    public static Dorrevik getInstance(Activity activity, String merchantId, String appId,
            String serverSeqNum, String appKey, InitListener listener) {
        if (instance == null) {
            instance = new Dorrevik();
        }
        instance.appId = appId;
        Log.d(TAG, "init merchant " + merchantId + ", app " + appId + ", server " + serverSeqNum);
        if (listener != null) {
            listener.onInitComplete();
        }
        return instance;
    }

    private static SharedPreferences login(Context context) {
        return context.getSharedPreferences("dorrevik", Context.MODE_PRIVATE);
    }

    public void setLogoutListener(LogoutListener listener) {
        logoutListener = listener;
    }

    public void openLoginDialog(final Activity activity, final CallbackListener<LoginInfo> listener) {
        final EditText account = new EditText(activity);
        account.setHint("账号");
        new AlertDialog.Builder(activity).setTitle("登录").setView(account).setCancelable(false)
                .setPositiveButton("登录", (dialog, which) -> {
                    String name = account.getText().toString().trim();
                    if (name.isEmpty()) {
                        listener.callback(2001, null);
                        listener.onLoginError(new DorrevikError(2001, "请输入账号"));
                        return;
                    }
                    String mid = String.valueOf(name.hashCode() & 0x7fffffff);
                    String token = UUID.nameUUIDFromBytes((appId + "#" + name).getBytes()).toString();
                    login(activity).edit().putString("token", token).apply();
                    listener.callback(2000, new LoginInfo(mid, name, token));
                    Bundle bundle = new Bundle();
                    bundle.putString("dj_mid", mid);
                    bundle.putString("dj_username", name);
                    bundle.putString("dj_nickname", name);
                    bundle.putString("dj_token", token);
                    listener.onLoginSuccess(bundle);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    listener.callback(2002, null);
                    listener.onLoginError(new DorrevikError(2002, "取消登录"));
                }).show();
    }

    public void openPaymentDialog(Activity activity, float amount, String productName,
            String description, String orderNo, String serverName, String roleName,
            CallbackListener<String> listener) {
        pay(activity, amount + "元 " + productName + "\n" + description + "\n" + serverName + " "
                + roleName + "\n订单号: " + orderNo, orderNo, listener);
    }

    public void openPaymentDialog(Activity activity, float amount, String productName,
            String extra, CallbackListener<String> listener) {
        pay(activity, amount + "元 " + productName, UUID.randomUUID().toString(), listener);
    }

    private void pay(Activity activity, String message, final String orderNo,
            final CallbackListener<String> listener) {
        new AlertDialog.Builder(activity).setTitle("支付").setMessage(message).setCancelable(false)
                .setPositiveButton("支付", (dialog, which) -> {
                    if (paid) {
                        listener.callback(2000, orderNo);
                        listener.onPaymentSuccess(orderNo);
                    } else {
                        listener.callback(2001, orderNo);
                        listener.onPaymentError(new DorrevikError(2001, "余额不足，支付失败"), orderNo);
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    listener.callback(2002, orderNo);
                    listener.onPaymentError(new DorrevikError(2002, "取消支付"), orderNo);
                }).show();
    }

    public void openExitDialog(Activity activity, final CallbackListener<String> listener) {
        new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？").setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> listener.callback(2000, null))
                .setNegativeButton("取消", (dialog, which) -> listener.callback(2002, null)).show();
    }

    public void logout(Activity activity) {
        if (Util.isLogined(activity)) {
            login(activity).edit().remove("token").apply();
            if (logoutListener != null) {
                logoutListener.onLogoutSuccess();
            }
        } else if (logoutListener != null) {
            logoutListener.onLogoutError("当前没有登录的账号");
        }
    }

    public void showDorrevikIconAfterLogined(boolean show) {
        Log.d(TAG, "icon " + show);
    }

    public void setInitLocation(int place) {
        Log.d(TAG, "icon place " + place);
    }

    public void resume(Activity activity) {
        Log.d(TAG, "resume");
    }

    public void pause() {
        Log.d(TAG, "pause");
    }

    public void destroy() {
        Log.d(TAG, "destroy");
        instance = null;
    }
}
