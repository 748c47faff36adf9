/*
 * Bound Android service that gives clients a TransactionService binder. On each transaction result
 * it stores the JSON payload in the preference store, but only when a cached tracking record says
 * the payment type is 3, 6 or 13. Hilt fills dataManager, and the binder callbacks read it, so
 * they depend on that injection having run.
 */
package vn.vallatec.taxi.driver.ui.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.brarador.memberapp.TransactionService;

import javax.inject.Inject;

import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.StringUtils;

@AndroidEntryPoint
public class TransVNPayService extends Hilt_TransVNPayService {
    private static final String TAG = "TransVNPayService";

    @Override
    public void onCreate() {
        // Keep this call: the Hilt base class injects dataManager here, before any client can bind
        // and reach the callbacks.
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same stub instance.
        return mBinder;
    }

    @Inject
    DataManager dataManager;

    private final Binder mBinder = new TransactionService.Stub() {

        @Override
        public void onStep(String merchantID, int step) {
            AppLogger.e(TAG, "onStep: merchantID = " + merchantID + "; step = " + step);
        }

        @Override
        public void onTransactionResult(String merchantID, int merchantAction, String jsonResponse) {
            try {
                // throws if the result is not valid JSON
                new JSONObject(jsonResponse);
                // The cache is a comma-separated record whose second field is the payment type.
                // For example, "a,13" splits into ["a","13"], which gives 13.
                String cache = dataManager.getPreferStore().getTrackingStartSmartPOS();
                AppLogger.e(TAG, "onTransactionResult: cache = " + cache );
                if(!StringUtils.isEmpty(cache)){
                    // A cache with no comma, or with a non-numeric second field, throws here; the
                    // catch below handles it and nothing is saved.
                    int type = Integer.parseInt(cache.split(",")[1]);
                    // Types 3 and 6 share one stored slot, and 13 uses a separate one; any other
                    // type saves nothing.
                    if(type == 3 || type == 6){
                        dataManager.getPreferStore().setEndPaymentSmartPos(jsonResponse);
                        AppLogger.e(TAG, "onTransactionResult: Luu 1");
                    } else if(type == 13){
                        dataManager.getPreferStore().setEndPaymentSmartPosMCC(jsonResponse);
                        AppLogger.e(TAG, "onTransactionResult: Luu 2");
                    }
                }
            } catch (Exception e) {
                // Any failure, including invalid JSON, skips the save but still reaches the
                // summary log below.
                e.printStackTrace();
                AppLogger.e(TAG, e.toString());
            }

            String msg = "onTransactionResult: merchantID = " + merchantID + ";merchantAction = " + merchantAction +
                    "; resultJson = " + jsonResponse;
            AppLogger.e(TAG, msg);
        }


    };
}
