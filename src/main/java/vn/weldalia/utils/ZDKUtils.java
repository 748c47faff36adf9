/*
 * Static helpers for the payment app package. They check whether it is installed, read its version
 * to test for at least 4.12.0, open its store page, and place order details on the clipboard as
 * JSON.
 */
package vn.weldalia.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import vn.weldalia.entities.OrderData;

public class ZDKUtils {

    public static final String STRING_EMPTY = "";

    public static boolean isZaloPayInstalled(Activity activity) {
        try {
            // Any exception, including the package not being found, is treated as not installed.
            activity.getApplicationContext().getPackageManager().getPackageInfo("vn.com.vng.zalopay", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static String getZPVersionName(Activity activity) {
        try {
            PackageInfo pInfo = activity.getApplicationContext().getPackageManager().getPackageInfo("vn.com.vng.zalopay", 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return STRING_EMPTY;
        }
    }

    public static boolean isSupportNewWay(Activity activity) {
        // A non-negative comparison means the installed version is equal to or newer than 4.12.0.
        return VersionHelper.compare(getZPVersionName(activity), "4.12.0") >= 0;
    }

    public static void navigateToStore(Context context) {
        Uri uri = Uri.parse("market://details?id=vn.com.vng.zalopay");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The market URI is used when some installed app can handle it; otherwise the Play Store
        // web page is opened.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=vn.com.vng.zalopay")));
        }
    }

    public static void storeOrderData(final Activity activity, final String zpTranToken, final int mAppId){
        // Nothing is queued when the activity is missing or already closing.
        if(activity == null || activity.isFinishing()){
            return;
        }

        // The request time is read when the Runnable runs on the UI thread, not when this method
        // is called.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long requestTime = System.currentTimeMillis();
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                OrderData orderData = new OrderData(zpTranToken, requestTime, mAppId, activity.getPackageName());
                // The clip text is the JSON of the token, request time, app id and calling package
                // name.
                ClipData clip = ClipData.newPlainText("order_merchant", orderData.toJSON());

                // If the clipboard service is unavailable, the order data is dropped without
                // error.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Log.d("ZPDK", "storeData");
                }
            }
        });
    }
}
