/*
 * Shows a content page whose HTML the support presenter supplies after termOfUse() is requested.
 * onCreate attaches the presenter and finds flRoot and the progress bar. loadData then shows the
 * spinner and makes the request, and showData or showError hides the spinner again. The WebView
 * has JavaScript on and zoom off; it is built on the first showData and stretched to fill flRoot.
 */
package vn.vallatec.taxi.driver.ui.support;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.SupportModel;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.widget.FixWebView;

public class PrivacyActivity extends Hilt_PrivacyActivity implements SupportContract.View {
    @Inject
    SupportContract.Presenter<SupportContract.View> mPresenter;

    private WebView vwContent;
    private ProgressBar pbProgress;
    private FrameLayout flRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_detail);
        setTitleHeader(getString(R.string.privacy));
        mPresenter.onAttach(PrivacyActivity.this);

        flRoot = findViewById(R.id.flRoot);
        pbProgress = findViewById(R.id.pbProgress);

        loadData();
    }

    /**
     * The spinner is shown before the request, so a reply that arrives immediately can still hide
     * it.
     */
    private void loadData() {
        pbProgress.setVisibility(View.VISIBLE);
        mPresenter.termOfUse();
    }

    private void setupWebview() {
        // The null check keeps one WebView across repeated showData calls instead of stacking new
        // ones into flRoot.
        if (vwContent == null) {
            vwContent = new FixWebView(this);
            vwContent.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

            WebSettings mWebSettings = vwContent.getSettings();
            mWebSettings.setDefaultTextEncodingName("utf-8");
            mWebSettings.setSupportZoom(false);
            mWebSettings.setJavaScriptEnabled(true);

            vwContent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            flRoot.addView(vwContent);
        }

    }


    @Override
    public void showError(String _msg) {
        pbProgress.setVisibility(View.GONE);
        // An empty message falls back to the R.string.error_network text, shown as a long toast.
        Toast.makeText(this, StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showData(ArrayList<SupportModel> _data) {
        pbProgress.setVisibility(View.GONE);

        setupWebview();
        // Renders only the first item's value, as UTF-8 HTML with a null base URL.
        vwContent.loadDataWithBaseURL(null, _data.get(0).getValue(), "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
