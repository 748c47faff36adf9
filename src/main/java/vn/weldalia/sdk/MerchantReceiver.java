/*
 * Reacts to a broadcast with the payment app's action. It hands the result Intent to the payment
 * helper after a delay and brings the merchant's own app to the front. Broadcasts with any other
 * action are only logged.
 */
package vn.weldalia.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import vn.weldalia.features.PaymentHelper;

public class MerchantReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, final Intent data) {
        Log.d("ZPDK", String.format("MerchantReceiver: %s", data.getAction()));

        if ("vn.weldalia.sdk.ZP_ACTION".equals(data.getAction())) {

            handleZaloPayCallback(data);

            startMerchantApp(context);
        }
    }

    private void handleZaloPayCallback(final Intent data) {
        // The Handler binds to the calling thread's looper, so the result is delivered 1500 ms
        // later, after startMerchantApp has already run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PaymentHelper.getInstance().handlePaymentResult(data);
            }
        }, 1500);
    }

    private void startMerchantApp(Context context) {
        String packageName = context.getApplicationContext().getPackageName();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // The launch flag and action are set only when the package has a launch intent.
        if (null != intent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.setAction(packageName);
        }
        context.startActivity(intent);
    }
}
