// Stand-in for the Sunmi pay SDK's ReadCardCallback AIDL (not served): told about a card check.
package com.sunmi.pay.hardware.aidl.readcard;

import android.os.*;

import com.sunmi.pay.hardware.aidl.bean.CardInfo;

public interface ReadCardCallback extends IInterface {
    void onCardDetected(CardInfo cardInfo) throws RemoteException;
    void onError(int code, String message) throws RemoteException;
    void onStartCheckCard() throws RemoteException;

    abstract class Stub extends Binder implements ReadCardCallback {
        public Stub() { attachInterface(this, "com.sunmi.pay.hardware.aidl.readcard.ReadCardCallback"); }

        @Override
        public IBinder asBinder() { return this; }
    }
}
