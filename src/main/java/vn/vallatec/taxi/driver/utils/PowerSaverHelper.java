package vn.vallatec.taxi.driver.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

public final class PowerSaverHelper {

    public enum WhiteListedInBatteryOptimizations {
        WHITE_LISTED, NOT_WHITE_LISTED, ERROR_GETTING_STATE
    }

    private PowerSaverHelper() {
    }

    /** Below Android 6 there is no battery optimization, so every app counts as white-listed. */
    public static WhiteListedInBatteryOptimizations getIfAppIsWhiteListedFromBatteryOptimizations(Context context, String packageName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return WhiteListedInBatteryOptimizations.WHITE_LISTED;
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) return WhiteListedInBatteryOptimizations.ERROR_GETTING_STATE;
        return pm.isIgnoringBatteryOptimizations(packageName)
                ? WhiteListedInBatteryOptimizations.WHITE_LISTED : WhiteListedInBatteryOptimizations.NOT_WHITE_LISTED;
    }

    /**
     * Intent asking the user to exempt the app from battery optimization; null when not needed
     * (already exempt and alsoWhenWhiteListed is false) or not possible.
     */
    @SuppressLint("BatteryLife")
    public static Intent prepareIntentForWhiteListingOfBatteryOptimization(Context context, String packageName, boolean alsoWhenWhiteListed) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return null;
        WhiteListedInBatteryOptimizations state = getIfAppIsWhiteListedFromBatteryOptimizations(context, packageName);
        switch (state) {
            case WHITE_LISTED:
                return alsoWhenWhiteListed ? new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS) : null;
            case NOT_WHITE_LISTED:
                return new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + packageName));
            default:
                return null;
        }
    }
}
