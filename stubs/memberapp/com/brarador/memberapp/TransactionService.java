// Stand-in for the SmartPOS member app's TransactionService AIDL (not served): the callbacks that app makes on the bound service.
package com.brarador.memberapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface TransactionService extends IInterface {
    void onStep(String merchantID, int step) throws RemoteException;

    void onTransactionResult(String merchantID, int merchantAction, String jsonResponse) throws RemoteException;

    abstract class Stub extends Binder implements TransactionService {
        public Stub() {
            attachInterface(this, "com.brarador.memberapp.TransactionService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
