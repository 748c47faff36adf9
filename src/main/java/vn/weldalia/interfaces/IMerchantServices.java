/*
 * Declares the merchant-facing operations: starting a payment or a wallet link from an Activity
 * with a listener, passing activity results back, opening the store page, and setting the app id.
 */
package vn.weldalia.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import vn.weldalia.listener.LinkZaloPayListener;
import vn.weldalia.listener.ZaloPayListener;

public interface IMerchantServices {

    void payOrder(Activity activity,
                  String zpTransToken,
                  ZaloPayListener listener);

    void linkZaloPayWallet(Activity activity,
                           String requestId,
                           LinkZaloPayListener listener);

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void navigateToStore(Context context);

    void initWithAppId(int appId);
}
