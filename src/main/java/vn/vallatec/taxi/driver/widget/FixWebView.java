package vn.vallatec.taxi.driver.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that can be created on Android 5.x with an AppCompat activity: there the WebView gets
 * a fresh configuration context, since the activity's overridden one makes it crash.
 */
public class FixWebView extends WebView {

    public FixWebView(Context context) {
        super(fixedContext(context));
    }

    public FixWebView(Context context, AttributeSet attrs) {
        super(fixedContext(context), attrs);
    }

    private static Context fixedContext(Context context) {
        // SDK 21 and 22 only. There the WebView's context is no longer the activity, so casting it
        // to an Activity fails.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
