// Stand-in for Sunmi pay SDK's ReadCardOptV2 (not served): no reader here; swipe() hands a magnetic card in.
package com.sunmi.pay.hardware.aidlv2.readcard;

import android.os.Bundle;
import android.os.RemoteException;

import com.sunmi.pay.hardware.aidl.AidlConstants;

public class ReadCardOptV2 {
    private CheckCardCallbackV2 mCallback;
    private int mCardType;

    public void checkCard(int cardType, CheckCardCallbackV2 callback, int timeout) {
        mCardType = cardType;
        mCallback = callback;
    }

    public void cancelCheckCard() { mCallback = null; }

    public void swipe(Bundle tracks) throws RemoteException {
        CheckCardCallbackV2 cb = mCallback;
        if (cb == null || (mCardType & AidlConstants.CardType.MAGNETIC.getValue()) == 0) return;
        mCallback = null;
        cb.findMagCard(tracks);
    }
}
