// Stands in for the player app's AIDL callback that a game hands to its pay service (written by hand).
package com.solletia.player.platform.core;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.solletia.player.platform.core.mapping.OrderInfo;
import com.solletia.player.platform.core.mapping.SubmitOrderParam;

import java.util.Map;

public interface QvodCooperateCallback extends IInterface {
    Map calcPayInfo(int payType, float payAmount) throws RemoteException;

    void notifyPayFinished(int resultCode) throws RemoteException;

    void release() throws RemoteException;

    void startActivity(int requestCode, String packageName, String className, Bundle extras)
            throws RemoteException;

    OrderInfo submitAddOrder(SubmitOrderParam orderParam) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, it has no onTransact, asInterface or proxy, so it serves only
     * same-process calls.
     */
    abstract class Stub extends Binder implements QvodCooperateCallback {
        public Stub() {
            attachInterface(this, "com.solletia.player.platform.core.QvodCooperateCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
