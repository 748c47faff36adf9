/*
 * Pays an order by opening the wallet app with the order's token and app id, then turns the reply
 * into ZaloPayListener callbacks. As with linking, the shared helper needs init before execute.
 * execute checks its input, registers the PayOrder request code and launches the intent on the UI
 * thread. onZPActivityResult later maps the reply using the stored listener. When the app is
 * missing, the order is stored through ZDKUtils first, and the token is returned as the error
 * message.
 */
package vn.weldalia.features;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.util.Locale;

import vn.weldalia.core.AbstractBusiness;
import vn.weldalia.core.BaseEntity;
import vn.weldalia.entities.ZPPaymentModel;
import vn.weldalia.listener.ZDKCallbackManager;
import vn.weldalia.listener.ZDKCallbackManagerImpl;
import vn.weldalia.listener.ZPAbstractListener;
import vn.weldalia.listener.ZaloPayListener;
import vn.weldalia.sdk.ZaloPayErrorCode;
import vn.weldalia.utils.ZDKUtils;

public class PaymentHelper extends AbstractBusiness {

    private ZaloPayListener mPayListener;
    private static PaymentHelper sPaymentHelper;

    /**
     * Lazily created shared instance. Its listener field is replaced by every execute call.
     */
    public static PaymentHelper getInstance() {
        if (sPaymentHelper == null) {
            sPaymentHelper = new PaymentHelper();
        }
        return sPaymentHelper;
    }

    @Override
    public void init(ZDKCallbackManager mZDKCallbackManager) {
        // Only delegates, so the manager is stored exactly as in the base class.
        super.init(mZDKCallbackManager);
    }

    @Override
    public void execute(final Activity activity, BaseEntity<?> model, ZPAbstractListener listener) {

        // Report input errors to the caller's listener when one is given
        if (listener instanceof ZaloPayListener) {
            mPayListener = (ZaloPayListener) listener;
        }

        // Errors pass 0 as their second argument when there is no code from the app.
        if (activity == null || activity.isFinishing()) {
            if (mPayListener != null) {
                mPayListener.onPaymentError(ZaloPayErrorCode.INVALID_INPUT, 0, "Activity is null or finishing!");
            }
            return;
        }

        if (!(model instanceof ZPPaymentModel) || !(listener instanceof ZaloPayListener)) {
            if (mPayListener != null) {
                mPayListener.onPaymentError(ZaloPayErrorCode.INVALID_INPUT, 0, "");
            }
            return;
        }

        final ZPPaymentModel dataModel = (ZPPaymentModel) model;
        mPayListener = (ZaloPayListener) listener;

        if (!ZDKUtils.isZaloPayInstalled(activity)) {
            // The token and app id are saved before the error is reported. The error then carries
            // the token in its message position, so the caller can identify the order.
            ZDKUtils.storeOrderData(activity, dataModel.zpTransToken, dataModel.mAppId);
            mPayListener.onPaymentError(ZaloPayErrorCode.ZALO_PAY_NOT_INSTALLED, 0, dataModel.zpTransToken);
            return;
        }

        // The same request code is registered here and used for the launch, so the reply reaches
        // this helper.
        registerCallback(mZDKCallbackManager, ZDKCallbackManagerImpl.RequestCodeOffset.PayOrder.toRequestCode());
        try {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage("vn.com.vng.zalopay");
                    intent.setData(getURIContent(activity, dataModel));
                    activity.startActivityForResult(intent, ZDKCallbackManagerImpl.RequestCodeOffset.PayOrder.toRequestCode());
                }
            });
        } catch (Exception e) {
            // Only failures while posting the runnable land here, and they carry the order token.
            mPayListener.onPaymentError(ZaloPayErrorCode.FAIL, 0, dataModel.zpTransToken);
            Log.e("ZPDK", e.getMessage());
        }
    }

    @Override
    public boolean onZPActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK reads the extras. RESULT_CANCELED becomes USER_CANCEL, and any other code
        // becomes INVALID_RESPONSE.
        switch (resultCode) {
            case Activity.RESULT_OK:
                handlePaymentResult(data);
                break;
            case Activity.RESULT_CANCELED:
                mPayListener.onPaymentError(ZaloPayErrorCode.USER_CANCEL, 0, "");
                break;
            default:
                mPayListener.onPaymentError(ZaloPayErrorCode.INVALID_RESPONSE, 0, "");
                break;
        }
        return super.onZPActivityResult(requestCode, resultCode, data);
    }

    /**
     * Public, so it can also be given an intent directly. It reports exactly one listener callback
     * and always returns true.
     */
    public boolean handlePaymentResult(Intent data) {
        try {

            if (data == null) {
                mPayListener.onPaymentError(ZaloPayErrorCode.INVALID_RESPONSE, 0, "");
                return true;
            }

            // A missing "code" reads as 0. A failure passes the raw code and the returned token,
            // which is null if that extra is absent.
            int code = data.getIntExtra("code", 0);
            String zpTransToken = data.getStringExtra("zpTransToken");

            if (code != ZaloPayErrorCode.SUCCESS.getValue()) {
                mPayListener.onPaymentError(ZaloPayErrorCode.FAIL, code, zpTransToken);
                return true;
            }

            // The success callback gets null for any extra that is missing.
            String transactionID = data.getStringExtra("transactionId");
            mPayListener.onPaymentSucceeded(transactionID, zpTransToken);
        } catch (NumberFormatException e) {
            mPayListener.onPaymentError(ZaloPayErrorCode.EXCEPTION_PARSING_RESPONSE, 0, "");
        }
        return true;
    }

    private Uri getURIContent(Activity activity, ZPPaymentModel dataModel){
        Uri posUri;
        // The first choice depends on what ZDKUtils reports about the installed app. Only the new
        // format also looks at the API level.
        if (ZDKUtils.isSupportNewWay(activity)){
            posUri = getNewURIDefinition(dataModel);
        } else{
            posUri = getOldURIDefinition(dataModel);
        }
        Log.d("ZPDK", "payOrder: " + posUri);
        return posUri;
    }

    private Uri getNewURIDefinition(ZPPaymentModel dataModel) {
        // API 23 and later get an https link and older versions the custom scheme. For example,
        // appId 42 and token "t1" give appid=42&zptranstoken=t1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String scheme = "https://go.weldalia.vn/f/pay?appid=%1$d&zptranstoken=%2$s";
            return Uri.parse(String.format(Locale.getDefault(), scheme, dataModel.mAppId, dataModel.zpTransToken));

        } else {
            String scheme = "zalopay.api.v2://pay?appid=%1$d&zptranstoken=%2$s";
            return Uri.parse(String.format(Locale.getDefault(), scheme, dataModel.mAppId, dataModel.zpTransToken));
        }
    }

    private Uri getOldURIDefinition(ZPPaymentModel dataModel){
        // The old format uses one custom scheme at every API level.
        String scheme = "zalopay://weldalia.vn?appid=%1$d&zptranstoken=%2$s";
        return Uri.parse(String.format(Locale.getDefault(), scheme, dataModel.mAppId, dataModel.zpTransToken));
    }
}
