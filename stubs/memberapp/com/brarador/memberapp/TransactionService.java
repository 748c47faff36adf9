// Stand-in for SmartPOS member app's TransactionService AIDL (not served): its callbacks to the bound service.
package com.brarador.memberapp;

import android.os.*;

public interface TransactionService extends IInterface {
    void onStep(String merchantID, int step) throws RemoteException;
    void onTransactionResult(String merchantID, int merchantAction, String jsonResponse) throws RemoteException;

    /**
     * Unlike a generated AIDL Stub, this has no onTransact or asInterface, so remote calls never
     * reach onStep or onTransactionResult.
     */
    abstract class Stub extends Binder implements TransactionService {
        public Stub() { attachInterface(this, "com.brarador.memberapp.TransactionService"); }

        @Override
        public IBinder asBinder() { return this; }
    }
}
