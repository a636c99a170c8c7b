// Stands in for the player app's pay service (action com.solletia.player.action.pay): it asks the
// game for the pay info and an order, opens its pay screen, then reports the result (unpaid unless
// a test sets paid) and asks the game to release it.
package com.solletia.player.platform.core;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.solletia.player.platform.core.mapping.OrderInfo;
import com.solletia.player.platform.core.mapping.SubmitOrderParam;

import java.util.Map;

public class PayService extends Service {
    public static final String PAY_ACTIVITY = "com.solletia.player.PayActivity";
    /** pay type and amount the player picks on its pay screen */
    private static final int PAY_TYPE = 0;
    private static final float PAY_AMOUNT = 6;
    public static boolean paid;

    private QvodCooperateCallback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final QvodCooperateInterface.Stub mBinder = new QvodCooperateInterface.Stub() {
        public void registerCallback(QvodCooperateCallback callback) {
            mCallback = callback;
        }

        public void unregisterCallback(QvodCooperateCallback callback) {
            if (mCallback == callback)
                mCallback = null;
        }

        public void pay(final Map params) {
            mHandler.post(new Runnable() {
                public void run() {
                    try {
                        runPay(mCallback, params);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    private void runPay(QvodCooperateCallback cb, Map params) throws RemoteException {
        Map info = cb.calcPayInfo(PAY_TYPE, PAY_AMOUNT);
        OrderInfo order = cb.submitAddOrder(new SubmitOrderParam(PAY_TYPE, PAY_AMOUNT, info));
        Bundle extras = new Bundle();
        for (Object key : params.keySet())
            extras.putString((String) key, (String) params.get(key));
        if (order != null)
            extras.putString("orderId", order.orderId);
        cb.startActivity(1, "com.solletia.player", PAY_ACTIVITY, extras);
        cb.notifyPayFinished(paid && order != null ? 1 : 0);
        cb.release();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
