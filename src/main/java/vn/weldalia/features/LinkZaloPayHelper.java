/*
 * Starts account linking by opening the wallet app for a result, then turns the reply into
 * LinkZaloPayListener callbacks. getInstance hands out one shared helper. Its callback manager,
 * set by init, must be present before execute, because execute registers the LinkZaloPay request
 * code and only then launches the intent on the UI thread. The reply comes later through
 * onZPActivityResult, which reads the listener that the latest execute call stored in the shared
 * field.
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
import vn.weldalia.entities.LinkZaloPayModel;
import vn.weldalia.listener.LinkZaloPayListener;
import vn.weldalia.listener.ZDKCallbackManagerImpl;
import vn.weldalia.listener.ZPAbstractListener;
import vn.weldalia.sdk.R;
import vn.weldalia.sdk.ZaloPayErrorCode;
import vn.weldalia.utils.ZDKUtils;

public class LinkZaloPayHelper extends AbstractBusiness {

    private LinkZaloPayListener mLinkZaloPayListener;
    /**
     * The one shared instance. Each execute call replaces the stored listener, so a reply goes to
     * whoever called last.
     */
    private static LinkZaloPayHelper sLinkZaloPayHelper;

    /**
     * Created lazily on the first call. Later calls return the same object, so the manager set
     * through init stays in place.
     */
    public static LinkZaloPayHelper getInstance() {
        if (sLinkZaloPayHelper == null) {
            sLinkZaloPayHelper = new LinkZaloPayHelper();
        }
        return sLinkZaloPayHelper;
    }

    @Override
    public void execute(final Activity activity, BaseEntity<?> model, ZPAbstractListener listener) {

        // Report input errors to the caller's listener when one is given
        if (listener instanceof LinkZaloPayListener) {
            mLinkZaloPayListener = (LinkZaloPayListener) listener;
        }

        // An activity that is finishing cannot start another one for a result, so this is reported
        // as INVALID_INPUT.
        if (activity == null || activity.isFinishing()) {
            if (mLinkZaloPayListener != null) {
                mLinkZaloPayListener.onLinkFailed(ZaloPayErrorCode.INVALID_INPUT, "Activity is null or finishing!");
            }
            return;
        }

        // If the listener is of the wrong type, an error can still reach a listener stored by an
        // earlier call.
        if (!(model instanceof LinkZaloPayModel) || !(listener instanceof LinkZaloPayListener)) {
            if (mLinkZaloPayListener != null) {
                mLinkZaloPayListener.onLinkFailed(ZaloPayErrorCode.INVALID_INPUT, "");
            }
            return;
        }

        final LinkZaloPayModel dataModel = (LinkZaloPayModel) model;
        mLinkZaloPayListener = (LinkZaloPayListener) listener;

        // This check runs before registration, so no callback is registered when the app is
        // missing.
        if (!ZDKUtils.isZaloPayInstalled(activity)) {
            mLinkZaloPayListener.onLinkFailed(ZaloPayErrorCode.ZALO_PAY_NOT_INSTALLED, activity.getString(R.string.err_common_not_installed));
            return;
        }

        // Registration must come before the launch below, with the same request code, or the reply
        // would not reach onZPActivityResult. It sits outside the try, so an IllegalStateException
        // from a missing or foreign manager reaches the caller.
        registerCallback(mZDKCallbackManager, ZDKCallbackManagerImpl.RequestCodeOffset.LinkZaloPay.toRequestCode());

        try {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent iRedirectToZaloPay = new Intent(Intent.ACTION_VIEW);
                    iRedirectToZaloPay.setData(getURIContent(dataModel));
                    // Limiting the intent to this one package means no other app can handle the
                    // link.
                    iRedirectToZaloPay.setPackage("vn.com.vng.zalopay");
                    activity.startActivityForResult(iRedirectToZaloPay, ZDKCallbackManagerImpl.RequestCodeOffset.LinkZaloPay.toRequestCode());
                }
            });

        } catch (Exception e) {
            mLinkZaloPayListener.onLinkFailed(ZaloPayErrorCode.FAIL, e.getMessage());
            Log.e("ZPDK", e.getMessage());
        }
    }

    @Override
    public boolean onZPActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK goes on to read the extras. RESULT_CANCELED becomes USER_CANCEL, and any other
        // code becomes INVALID_RESPONSE.
        switch (resultCode) {
            case Activity.RESULT_OK:
                handleLinkZaloPayResult(data);
                break;
            case Activity.RESULT_CANCELED:
                mLinkZaloPayListener.onLinkFailed(ZaloPayErrorCode.USER_CANCEL, "");
                break;
            default:
                mLinkZaloPayListener.onLinkFailed(ZaloPayErrorCode.INVALID_RESPONSE, "");
                break;
        }
        return super.onZPActivityResult(requestCode, resultCode, data);
    }

    private boolean handleLinkZaloPayResult(Intent data) {
        if (data == null) {
            mLinkZaloPayListener.onLinkFailed(ZaloPayErrorCode.INVALID_RESPONSE, "");
            return true;
        }

        // A missing "code" extra reads as 0. Any value other than SUCCESS becomes FAIL with an
        // empty message, and the received code is not passed on.
        int code = data.getIntExtra("code", 0);

        if (code != ZaloPayErrorCode.SUCCESS.getValue()) {
            mLinkZaloPayListener.onLinkFailed(ZaloPayErrorCode.FAIL, "");
            return true;
        }

        mLinkZaloPayListener.onLinkSuccessfully();
        return true;
    }

    private Uri getURIContent(LinkZaloPayModel dataModel) {
        Uri uriContent;
        // API 23 and later use an https link and older versions use the custom scheme. Both carry
        // the same query. For example, requestId "r1" and appId 42 give requestid=r1&appid=42, and
        // the source value keeps its literal double quotes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String scheme = "https://go.weldalia.vn/link?source=\"app\"&requestid=%1$s&appid=%2$d";
            uriContent = Uri.parse(String.format(Locale.getDefault(), scheme, dataModel.requestId, dataModel.mAppId));
        } else {
            String scheme = "zalopay.api.v2://link?source=\"app\"&requestid=%1$s&appid=%2$d";
            uriContent = Uri.parse(String.format(Locale.getDefault(), scheme, dataModel.requestId, dataModel.mAppId));
        }
        Log.d("ZPDK", "linkZaloPayWallet: " + uriContent);
        return uriContent;
    }
}
