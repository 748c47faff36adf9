package vn.vallatec.taxi.driver.utils;

import android.util.Log;

public final class AppLogger {

    private static final String TAG = "AppLogger";

    private AppLogger() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Object... args) {
        if (args == null || args.length == 0) {
            Log.e(tag, String.valueOf(message));
            return;
        }
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        for (Object arg : args) sb.append(' ').append(arg);
        Log.e(tag, sb.toString());
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void w(String tag, Throwable throwable) {
        Log.w(tag, throwable);
    }
}
