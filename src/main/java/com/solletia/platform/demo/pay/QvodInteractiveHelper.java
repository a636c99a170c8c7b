/*
 * Connects a game to an external payment service through a bound AIDL interface. pay binds the
 * service when needed and blocks a worker thread on lock until onServiceConnected hands over the
 * binder. It then registers mCallback and sends the order parameters as a map. The service calls
 * back into mCallback to compute pay info, request an order, launch activities and report the
 * result, which goes to the OnPayListener. release, called by the app or by the service,
 * unregisters and unbinds on the main thread via mHandler.
 */
package com.solletia.platform.demo.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.solletia.player.platform.core.QvodCooperateCallback;
import com.solletia.player.platform.core.QvodCooperateInterface;
import com.solletia.player.platform.core.mapping.OrderInfo;
import com.solletia.player.platform.core.mapping.SubmitOrderParam;

import java.util.HashMap;
import java.util.Map;

public class QvodInteractiveHelper {
    private QvodCooperateInterface mQvodPay;
    /**
     * Guards the hand-off of mQvodPay from the connection callback to the thread waiting in pay.
     */
    private Object lock = new Object();

    private ServiceConnection mPayConnection;
    private Handler mHandler;
    private OnPayListener mListener;
    /**
     * True while a pay call is running, so a second call returns at once instead of sending
     * another order.
     */
    private boolean mPaying;
    /**
     * Activity of the latest pay call; used to start activities for the service and to unbind on
     * release.
     */
    private Activity mActivity = null;
    
    private QvodPayCalcInfo mCalcInfo;

    private static final String TAG = "QvodPayHelper";
    private String PAY_SERVICE_ACTION = "com.solletia.player.action.pay";

    public static final String PARAM_ACCESS_TOKEN = "accessToken";

    private final String PARAM_ACCOUNT_NAME = "accountName";
    private final String PARAM_APP_NAME = "appName";
    private final String PARAM_CURRENCY_NAME = "currencyName";
    private final String PARAM_SERVICE_INFO = "serviceInfo";
    private final String PARAM_SERVICE_NAME = "serviceName";

    /**
     * pay reports RESULT_PAY_FAIL on its own when the wait or a remote call throws.
     */
    public static final int RESULT_PAY_FAIL = 0x0;
    public static final int RESULT_PAY_SUC = 0x1;
    
    public QvodInteractiveHelper() {
    	
    }

    private class MyServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the binder makes the next pay bind again.
            mQvodPay = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        	synchronized (lock) {
        		mQvodPay = QvodCooperateInterface.Stub.asInterface(service);
        		// Wakes the thread waiting in pay; because this runs under lock, the binder is set
        		// before that thread resumes.
        		lock.notify();
			}
        }
    }

    private void unBindService(final Context context) {
        if (mHandler != null)
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.v(TAG, "unBindService");
                    if (mQvodPay != null)
						try {
							// Unregisters first, while the binder is still live, so the service
							// stops calling mCallback.
							mQvodPay.unregisterCallback(mCallback);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
                    if (mPayConnection != null && context != null) {
                        try {
                            context.getApplicationContext().unbindService(mPayConnection);
                            mQvodPay = null;
                        } catch (Exception ie) {
                            ie.printStackTrace();
                        }
                    }
                }
            });
    }
/**
 * 充值
 * @param context
 * @param accountName Qvod帐号
 * @param appName 游戏名称
 * @param currencyName 游戏币名称
 * @param serviceInfo 服务信息
 * @param serviceName 服务名
 * @param accessToken
 */
    public void pay(Activity context, String accountName, String appName,
                           String currencyName, String serviceInfo, String serviceName,
                           String accessToken) {
        // The wait below needs onServiceConnected, which comes on the main thread: go on off it.
        if (Looper.myLooper() == context.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    pay(context, accountName, appName, currencyName, serviceInfo, serviceName, accessToken);
                }
            }).start();
            return;
        }
        // A call made while another is in progress is dropped silently, and the listener is not
        // called.
        if (mPaying) {
            return;
        }
        mPaying = true;
        MobileSecurePayHelper helper = new MobileSecurePayHelper(context);
        // When detectMobileSP returns false, mPaying is reset and pay returns without telling the
        // listener.
        if (helper.detectMobileSP() == false) {
            mPaying = false;
            return;
        }
        // Raw map of the six string arguments under the PARAM_ keys, sent unchanged to the
        // service.
        Map param = new HashMap();
        param.put(PARAM_ACCOUNT_NAME, accountName);
        param.put(PARAM_APP_NAME, appName);
        param.put(PARAM_CURRENCY_NAME, currencyName);
        param.put(PARAM_SERVICE_INFO, serviceInfo);
        param.put(PARAM_SERVICE_NAME, serviceName);
        param.put(PARAM_ACCESS_TOKEN, accessToken);
        mActivity = context;
        // Created on the first pay and tied to the main looper; release clears it, so a later pay
        // creates a new one.
        if (mHandler == null) {
            mHandler = new Handler(context.getMainLooper());
        }

        // Binds only when no binder is held. setPackage makes the intent explicit, which
        // bindService requires on newer Android versions.
        if (mQvodPay == null) {
            if (mPayConnection == null) {
                mPayConnection = new MyServiceConnection();
            }
            context.getApplicationContext().bindService(new Intent(PAY_SERVICE_ACTION).setPackage("com.solletia.player"),
                    mPayConnection, Context.BIND_AUTO_CREATE);
        }

        try {
            // The null check is made inside the lock, so a connection that completed before this
            // point skips the wait instead of blocking forever.
            synchronized (lock) {
                if (mQvodPay == null)
                    lock.wait();
            }

            // Fresh calc state for each order, read later by calcPayInfo.
            mCalcInfo = new QvodPayCalcInfo();
            mCalcInfo.init();
            // Registered before the order is sent, so the service can call back while handling it.
            mQvodPay.registerCallback(mCallback);
            mQvodPay.pay(param);
            if (mListener != null) {
                // onPayBegin only means the request was sent; the outcome comes later through
                // notifyPayFinished.
                mListener.onPayBegin();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here, including an interrupted wait or a RemoteException, is reported as
            // RESULT_PAY_FAIL.
            if (mListener != null) {
                mListener.onPayFinished(RESULT_PAY_FAIL);
            }
        }
        // Cleared once the request is sent or has failed, not when the payment itself ends.
        mPaying = false;
    }

    /**
     * Queues the unbind and drops mActivity and mHandler; the next pay sets them again.
     */
    public void release(final Context ctx) {
        Log.v(TAG, "release");
        unBindService(ctx);
        mActivity = null;
        mHandler = null;
    }

    public interface OnPayListener {
        void onPayBegin();

        void onPayFinished(int result);

        OrderInfo onAddOrder(SubmitOrderParam param);
    }

    /**
     * The service calls into this stub on binder threads, not on the main thread.
     */
    private QvodCooperateCallback mCallback = new QvodCooperateCallback.Stub() {

        @Override
        public Map calcPayInfo(int payType, float payAmount) throws RemoteException {
            // Delegates to the QvodPayCalcInfo created by the latest pay.
            return mCalcInfo.calcPayInfo(payType, payAmount);
        }

        public void notifyPayFinished(int resultCode) throws RemoteException {
            if (mListener != null) {
                mListener.onPayFinished(resultCode);
            }
        }

        public void release() throws RemoteException {
            // Lets the service end the session, using the activity from the latest pay.
            QvodInteractiveHelper.this.release(mActivity);
        }

        public void startActivity(int requestCode, String packageName, String className,
                Bundle extras) throws RemoteException {
            // Builds an explicit MAIN intent for the given package and class. If copying extras
            // fails, the error is logged and the activity starts without them.
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            if (extras != null) {
                try {
                    intent.putExtras(extras);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            intent.setClassName(packageName, className);

            mActivity.startActivity(intent);
        }

        public OrderInfo submitAddOrder(SubmitOrderParam orderParam) throws RemoteException {
            Log.v(TAG, "submitAddOrder");
            OrderInfo orderInfo = null;
            // With no listener set, the service receives null as the order.
            if (mListener != null) {
                orderInfo = mListener.onAddOrder(orderParam);
            }
            return orderInfo;
        }

    };

    /**
     * Set this before pay, because onPayBegin and failures are reported only when a listener
     * exists.
     */
    public void setOnPayListener(OnPayListener l) {
        mListener = l;
    }
}
