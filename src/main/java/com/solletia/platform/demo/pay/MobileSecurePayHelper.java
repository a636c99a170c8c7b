/*
 * Checks whether any installed service answers the pay action; when none does, it shows a toast
 * and returns false.
 */
package com.solletia.platform.demo.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

/**
 * 检测播放器的支付服务是否已安装
 */
public class MobileSecurePayHelper {
    private static final String PAY_SERVICE_ACTION = "com.solletia.player.action.pay";

    private Context mContext;

    public MobileSecurePayHelper(Context context) {
        mContext = context;
    }

    /**
     * @return 已安装返回true; 未安装则提示用户并返回false
     */
    public boolean detectMobileSP() {
        if (!mContext.getPackageManager()
                .queryIntentServices(new Intent(PAY_SERVICE_ACTION), 0).isEmpty()) {
            return true;
        }
        // Posting to the main looper lets detectMobileSP run on any thread, since a toast must be
        // shown from the main thread.
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, "请先安装播放器再充值", Toast.LENGTH_LONG).show();
            }
        });
        return false;
    }
}
