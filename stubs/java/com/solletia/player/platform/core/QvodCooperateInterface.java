// Stands in for the player app's AIDL interface of its pay service (written by hand, local binder only).
package com.solletia.player.platform.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface QvodCooperateInterface extends IInterface {
    void registerCallback(QvodCooperateCallback callback) throws RemoteException;

    void unregisterCallback(QvodCooperateCallback callback) throws RemoteException;

    void pay(Map params) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, it has no onTransact or proxy, so only same-process calls
     * work.
     */
    abstract class Stub extends Binder implements QvodCooperateInterface {
        private static final String DESCRIPTOR = "com.solletia.player.platform.core.QvodCooperateInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static QvodCooperateInterface asInterface(IBinder obj) {
            return obj == null ? null : (QvodCooperateInterface) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
