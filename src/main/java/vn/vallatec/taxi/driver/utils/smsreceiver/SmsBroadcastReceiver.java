/*
 * Reduces SMS Retriever broadcasts to successful ones that carry a consent intent, and forwards
 * that intent to the most recently set OTPListener. Anything else is dropped without a call.
 */
package vn.vallatec.taxi.driver.utils.smsreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS User Consent broadcast and hands the consent intent to the listener, which
 * starts it for result to read the message.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    public interface OTPListener {
        void onConsentIntent(Intent consentIntent);
    }

    /**
     * Null until setOTPListener is called; a matching broadcast that arrives before then is
     * dropped.
     */
    private OTPListener otpListener;

    public void setOTPListener(OTPListener listener) {
        this.otpListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) return;
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        // A missing status, or any code other than SUCCESS (a timeout, for example), ends here.
        // The listener is therefore only called for a successful status with a non-null consent
        // intent.
        if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS) return;
        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
        if (consentIntent != null && otpListener != null) otpListener.onConsentIntent(consentIntent);
    }
}
