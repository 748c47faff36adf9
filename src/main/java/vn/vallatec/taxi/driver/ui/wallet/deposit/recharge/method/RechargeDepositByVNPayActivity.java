/*
 * Shows a web payment page for the passed URL and title, under a custom action bar whose close
 * button leaves the flow. The web view is built in code and added to the root layout one second
 * after onCreate. Its client records the last finished URL for the close button and intercepts the
 * payment-return link. An error parameter of "0" on that link opens the deposit home screen, and
 * the screen closes in either case. Back presses are ignored, so the screen ends only through the
 * close button or the return link.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.wallet.deposit.HomeDepositActivity;
import vn.vallatec.taxi.driver.widget.FixWebView;

public class RechargeDepositByVNPayActivity extends Hilt_RechargeDepositByVNPayActivity {
    private WebView wvContent;
    private String url;
    private SmoothProgressBar pbProgress;
    private ConstraintLayout clRoot;

    /**
     * Set each time a page finishes loading and null until the first one does, which the close
     * button checks.
     */
    private String urlCurrent;

    public static Intent newIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, RechargeDepositByVNPayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recharge_deposit_by_vnpay);

        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");

        // The theme must supply an action bar, since the result is used without a null check.
        ActionBar cab = getSupportActionBar();
        cab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        cab.setCustomView(R.layout.custom_actionbar);
        TextView mTitle = (TextView) findViewById(R.id.apptitle);
        mTitle.setText(title);
        clRoot = findViewById(R.id.clRoot);
        // This image acts as the close button of the custom bar.
        ImageView imgChangePass = (ImageView) findViewById(R.id.lynear_actionbar);
        imgChangePass.setOnClickListener(v -> {

            // Once a loaded page's URL contains the checked host text, closing also reopens the
            // deposit home screen with CLEAR_TOP; otherwise it only finishes.
            if (urlCurrent != null && urlCurrent.contains("backend.example")) {
                Intent intent = new Intent(this, HomeDepositActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            finish();
        });

        imgChangePass.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_white));

        pbProgress = findViewById(R.id.pbProgress);
        Handler handler = new Handler(Looper.getMainLooper());
        // Setup and the first load are delayed by 1000 ms on the main thread.
        handler.postDelayed(this::setupWebView, 1000);
    }

    @Override
    public void onBackPressed() {
        // Ignoring back keeps the payment page open; only the close button or the return link end
        // the screen.
        return;
    }

    private void setupWebView() {
        // The web view is built only once, and a later call only reloads url.
        if (wvContent == null) {
            wvContent = new FixWebView(this);
            // Gives the code-built view an id, which the ConstraintSet calls below need to address
            // it.
            wvContent.setId(R.id.tvServiceType);
            wvContent.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            WebSettings webSettings = wvContent.getSettings();
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            webSettings.setSupportMultipleWindows(false);
            webSettings.setBuiltInZoomControls(false);
            // JavaScript and DOM storage are enabled for the payment page, while saving form data
            // and passwords is turned off.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setSaveFormData(false);
            webSettings.setSavePassword(false);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            wvContent.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            wvContent.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The progress bar shows while a page loads and is hidden again in
                    // onPageFinished.
                    pbProgress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    pbProgress.setVisibility(View.GONE);

                    urlCurrent = url;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links with this prefix are handled here instead of loaded, and returning
                    // true keeps the web view from navigating to them. A link with error=0 opens
                    // the deposit home screen, while any other or missing error only closes the
                    // screen.
                    if (url.startsWith("tot://payment/vnpay?")) {
                        Uri uri = Uri.parse(url);
                        String error = uri.getQueryParameter("error");
                        if ("0".equals(error)) {

                            Intent intent = new Intent(RechargeDepositByVNPayActivity.this, HomeDepositActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }

                        finish();
                        return true;
                    }

                    // All other URLs load normally inside this web view.
                    return false;
                }
            });

            ConstraintSet constraintSet = new ConstraintSet();
            // The clone is taken before the web view is added, and the connects below then pin all
            // four of its edges to the parent.
            constraintSet.clone(clRoot);

            // Index 0 places the web view below its siblings in drawing order.
            clRoot.addView(wvContent, 0);
            constraintSet.connect(wvContent.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            constraintSet.connect(wvContent.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
            constraintSet.connect(wvContent.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
            constraintSet.connect(wvContent.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            constraintSet.applyTo(clRoot);
        }

        // Runs on every call, including the first one.
        wvContent.loadUrl(url);
    }
}
