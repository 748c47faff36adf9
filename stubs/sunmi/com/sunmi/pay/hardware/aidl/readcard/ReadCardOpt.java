// Stand-in for Sunmi pay SDK's ReadCardOpt (not served): no reader here; swipe() hands a card in.
package com.sunmi.pay.hardware.aidl.readcard;

import android.os.RemoteException;

import com.sunmi.pay.hardware.aidl.AidlConstants;
import com.sunmi.pay.hardware.aidl.bean.CardInfo;

public class ReadCardOpt {
    private ReadCardCallback mCallback;
    private int mCardType;

    public void checkCard(int cardType, ReadCardCallback callback, int timeout) throws RemoteException {
        mCardType = cardType;
        mCallback = callback;
        callback.onStartCheckCard();
    }

    public void cancelCheckCard() { mCallback = null; }

    public void swipe(CardInfo card) throws RemoteException {
        ReadCardCallback cb = mCallback;
        if (cb == null || (mCardType & AidlConstants.CardType.MAGNETIC.getValue()) == 0) return;
        mCallback = null;
        cb.onCardDetected(card);
    }
}
