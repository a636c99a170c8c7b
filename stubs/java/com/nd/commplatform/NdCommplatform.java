/*
 * Stand-in for the 91 platform SDK; no 91 server is reached. Init completes at once; login is a
 * dialog where the player types an account, plays as guest, or cancels (-12); the account,
 * platform, BBS, feedback, exit and pause pages are dialogs; coin payment answers unpaid.
 */
package com.nd.commplatform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.entry.NdLoginStatus;

import java.util.UUID;

public class NdCommplatform {
    private static NdCommplatform instance;
    private NdLoginStatus status;
    private String uin;
    private String session;

    public static NdCommplatform getInstance() {
        if (instance == null) {
            instance = new NdCommplatform();
        }
        return instance;
    }

    public void ndInit(Activity activity, NdAppInfo info, final OnInitCompleteListener listener) {
        Log.d("NdCommplatform", "init " + info);
        listener.onComplete(0);
    }

    public void ndSetScreenOrientation(int orientation) {
        Log.d("NdCommplatform", "orientation " + orientation);
    }

    public void ndLoginEx(Activity activity, final NdMiscCallbackListener.OnLoginProcessListener listener) {
        final EditText account = new EditText(activity);
        account.setHint("账号");
        new AlertDialog.Builder(activity).setTitle("91登录").setView(account).setCancelable(false)
                .setPositiveButton("登录", (d, w) -> {
                    String name = account.getText().toString().trim();
                    listener.finishLoginProcess(name.isEmpty() ? -1 : login(name, NdLoginStatus.AccountLogin));
                })
                .setNeutralButton("游客", (d, w) -> listener.finishLoginProcess(login("游客", NdLoginStatus.GuestLogin)))
                .setNegativeButton("取消", (d, w) -> listener.finishLoginProcess(-12)).show();
    }

    private int login(String name, NdLoginStatus loginStatus) {
        status = loginStatus;
        uin = String.valueOf(name.hashCode() & 0x7fffffff);
        session = UUID.randomUUID().toString();
        return 0;
    }

    public boolean isLogined() {
        return status != null;
    }

    public NdLoginStatus ndGetLoginStatus() {
        return status;
    }

    public String getLoginUin() {
        return uin;
    }

    public String getSessionId() {
        return session;
    }

    private static void page(Activity activity, String title, String text, DialogInterface.OnClickListener close) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(text).setCancelable(false)
                .setPositiveButton("返回", close).show();
    }

    public void ndEnterAccountManage(Activity activity, final NdMiscCallbackListener.OnLoginProcessListener listener) {
        page(activity, "账号管理", isLogined() ? "账号 " + uin : "未登录",
                (d, w) -> listener.finishLoginProcess(isLogined() ? 0 : -12));
    }

    public void ndEnterPlatform(int flag, Activity activity) {
        page(activity, "91平台", null, null);
    }

    public void ndEnterAppBBS(Activity activity, int flag) {
        page(activity, "社区", null, null);
    }

    public void ndUserFeedback(Activity activity) {
        page(activity, "用户反馈", null, null);
    }

    public void ndUniPayForCoin(String orderId, int coins, String description, final Activity activity) {
        new AlertDialog.Builder(activity).setTitle("91豆支付").setMessage(description + "\n订单号: " + orderId)
                .setPositiveButton("支付", (d, w) -> Toast.makeText(activity, "91豆余额不足，支付失败",
                        Toast.LENGTH_SHORT).show())
                .setNegativeButton("取消", null).show();
    }

    public void ndExit(final NdPageCallbackListener.OnExitCompleteListener listener) {
        new AlertDialog.Builder(listener.activity).setMessage("确定退出游戏吗？").setCancelable(false)
                .setPositiveButton("退出", (d, w) -> listener.onComplete())
                .setNegativeButton("取消", null).show();
    }

    public void ndPause(final NdPageCallbackListener.OnPauseCompleteListener listener) {
        page(listener.activity, "暂停", "游戏已暂停", (d, w) -> listener.onComplete());
    }
}
