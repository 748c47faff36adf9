// Stand-in for the Sunmi pay SDK's CheckCardCallbackV2 AIDL (not served): told which card a check found.
package com.sunmi.pay.hardware.aidlv2.readcard;

import android.os.*;

public interface CheckCardCallbackV2 extends IInterface {
    void findMagCard(Bundle info) throws RemoteException;
    void findICCard(String atr) throws RemoteException;
    void findRFCard(String uuid) throws RemoteException;
    void onError(int code, String message) throws RemoteException;

    abstract class Stub extends Binder implements CheckCardCallbackV2 {
        public Stub() { attachInterface(this, "com.sunmi.pay.hardware.aidlv2.readcard.CheckCardCallbackV2"); }

        @Override
        public IBinder asBinder() { return this; }
    }
}
