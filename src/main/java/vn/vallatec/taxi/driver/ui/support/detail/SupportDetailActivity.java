/*
 * Shows one support article as HTML in a WebView. The activity reads a SupportModel from its
 * launch intent, puts its title in the header, attaches the presenter and asks it for the article
 * by the model's URL while a progress bar is shown. The presenter answers with showData or
 * showError, and both hide the progress bar. The WebView is created on the first showData and
 * added to the root FrameLayout.
 */
package vn.vallatec.taxi.driver.ui.support.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.SupportModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.widget.FixWebView;

@AndroidEntryPoint
public class SupportDetailActivity extends BaseActivity implements SupportDetailContract.View {

    private FrameLayout flRoot;
    private ProgressBar pbProgress;
    private WebView vwContent;

    @Inject
    SupportDetailContract.Presenter<SupportDetailContract.View> mPresenter;

    /**
     * The model is stored under the key "data", the same key onCreate reads with
     * getSerializableExtra. SupportModel must therefore stay Serializable for the cast there to
     * work.
     */
    public static Intent newIntent(Context context, SupportModel _data) {
        Intent mIntent = new Intent(context, SupportDetailActivity.class);
        mIntent.putExtra("data", _data);
        return mIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SupportModel mData = (SupportModel) getIntent().getSerializableExtra("data");
        // Without a model there is nothing to show. The screen closes before its layout is
        // inflated, and the presenter is never attached.
        if (mData == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_support_detail);
        setTitleHeader(mData.getTitle());
        // The presenter is attached and flRoot and pbProgress are found before loadData. Both
        // callbacks, which arrive later on the ui scheduler, use these views.
        mPresenter.onAttach(this);
        flRoot = findViewById(R.id.flRoot);
        pbProgress = findViewById(R.id.pbProgress);
        loadData(mData.getUrl());
    }

    @Override
    public void showError(String _msg) {
        pbProgress.setVisibility(View.GONE);
        // An empty or null message, which SupportDetailPresenter sends on a stream failure, falls
        // back to the generic network error string.
        Toast.makeText(SupportDetailActivity.this, StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg, Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void showData(SupportModel _data) {
        pbProgress.setVisibility(View.GONE);
        setupWebview();
        // The HTML comes straight from SupportModel.getValue. With a null base URL, relative links
        // in it are not resolved against any site.
        vwContent.loadDataWithBaseURL(null, _data.getValue(), "text/html", "utf-8", null);
    }

    private void loadData(String _url) {
        pbProgress.setVisibility(View.VISIBLE);
        mPresenter.supportDetail(_url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebview() {
        // The null check keeps repeated showData calls from adding a second WebView to flRoot.
        if (vwContent == null) {
            vwContent = new FixWebView(SupportDetailActivity.this);
            vwContent.setBackgroundColor(ContextCompat.getColor(SupportDetailActivity.this, R.color.white));
            WebSettings mWebSettings = vwContent.getSettings();
            mWebSettings.setDefaultTextEncodingName("utf-8");
            mWebSettings.setSupportZoom(false);
            mWebSettings.setJavaScriptEnabled(true);
            vwContent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

            flRoot.addView(vwContent);
        }
    }
}
