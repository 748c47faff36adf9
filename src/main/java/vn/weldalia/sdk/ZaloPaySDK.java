/*
 * Process-wide singleton that merchants call to pay an order or link a wallet. Each call creates a
 * fresh callback manager, builds a model from the stored app id plus the token or request id, and
 * hands both to the matching helper. The Activity's result is then forwarded once to that manager,
 * which is dropped afterward. initWithAppId should run first, because both flows copy mAppId when
 * they are called.
 */
package vn.weldalia.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import vn.weldalia.entities.LinkZaloPayModel;
import vn.weldalia.entities.ZPPaymentModel;
import vn.weldalia.features.LinkZaloPayHelper;
import vn.weldalia.features.PaymentHelper;
import vn.weldalia.interfaces.IMerchantServices;
import vn.weldalia.listener.LinkZaloPayListener;
import vn.weldalia.listener.ZDKCallbackManager;
import vn.weldalia.listener.ZaloPayListener;
import vn.weldalia.utils.ZDKUtils;

public class ZaloPaySDK implements IMerchantServices {

    private static ZaloPaySDK instance = new ZaloPaySDK();
    /**
     * Belongs to the most recently started flow, so starting another flow replaces it.
     */
    private ZDKCallbackManager mZDKCallbackManager;
    private int mAppId;

    private ZaloPaySDK() {
    }

    @Override
    public void payOrder(Activity activity,
                         String zpTransToken,
                         final ZaloPayListener listener) {
        mZDKCallbackManager = ZDKCallbackManager.Factory.create();

        ZPPaymentModel model = new ZPPaymentModel();
        model.mAppId = mAppId;
        model.zpTransToken = zpTransToken;

        PaymentHelper.getInstance().init(mZDKCallbackManager);
        PaymentHelper.getInstance().execute(activity, model, listener);
    }

    @Override
    public void linkZaloPayWallet(Activity activity,
                              String requestId,
                              final LinkZaloPayListener listener) {
        mZDKCallbackManager = ZDKCallbackManager.Factory.create();

        LinkZaloPayModel model = new LinkZaloPayModel();
        model.mAppId = mAppId;
        model.requestId = requestId;

        LinkZaloPayHelper.getInstance().init(mZDKCallbackManager);
        LinkZaloPayHelper.getInstance().execute(activity, model, listener);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mZDKCallbackManager != null) {
            mZDKCallbackManager.onActivityResult(requestCode, resultCode, data);
            // Cleared so that a second result without a new flow is ignored.
            mZDKCallbackManager = null;
        }
        // Reports true whether or not a manager existed or handled the result.
        return true;
    }

    @Override
    public void navigateToStore(Context context) {
        ZDKUtils.navigateToStore(context);
    }

    public static ZaloPaySDK getInstance() {
        return instance;
    }

    @Override
    public void initWithAppId(int appId) {
        this.mAppId = appId;
    }
}
