/*
 * Opens with a message id from the intent and asks the presenter for that message's detail while a
 * progress dialog shows. The presenter calls back showDataDetail. On failure that ends in a toast.
 * On success it renders the HTML content in a WebView built on first use, and sets the header to
 * the message title when there is one.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.inbox.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.PartnerInbox;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.inbox.PartnerInboxContract;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.widget.FixWebView;

/**
 * Shows one partner inbox message (extra "id") as HTML, loaded through partner/inbox-detail.
 */
@AndroidEntryPoint
public class PartnerInboxDetailActivity extends BaseActivity implements PartnerInboxContract.View {
    @Inject
    PartnerInboxContract.Presenter<PartnerInboxContract.View> mPresenter;

    private ConstraintLayout clRoot;
    private FixWebView wvContent;

    /**
     * Stores the id under the "id" extra, the key onCreate reads back.
     */
    public static Intent newIntent(String id, Context context) {
        Intent intent = new Intent(context, PartnerInboxDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_inbox_detail_activity);
        // An empty or absent id finishes the screen before the presenter is attached or any
        // request is made.
        String id = getIntent().getStringExtra("id");
        if (StringUtils.isEmpty(id)) {
            finish();
            return;
        }
        // A generic title shows while loading; showDataDetail replaces it with the message title
        // when that is non-empty.
        setTitleHeader(getString(R.string.activity_message_detail));
        clRoot = findViewById(R.id.clRoot);
        mPresenter.onAttach(this);
        // The progress dialog stays up until showDataDetail, which hides it on both success and
        // failure.
        showProgressDialog();
        mPresenter.loadDetail(id);
    }

    @Override
    public void showDataDetail(PartnerInbox _data, String _msg) {
        hideProgressDialog();
        // Null data means failure. The toast uses the server message, or error_network when that
        // is empty, and no WebView is created.
        if (_data == null) {
            Toast.makeText(this, StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg, Toast.LENGTH_LONG).show();
            return;
        }
        if (!StringUtils.isEmpty(_data.getTitle())) {
            setTitleHeader(_data.getTitle());
        }
        setupWebView();
        wvContent.loadDataWithBaseURL(null, _data.getContent(), "text/html", "utf-8", null);
    }

    @Override
    public void showDataRead(DataParser data, String _msg, String id) {
    }

    @Override
    public void showData(ArrayList<PartnerInbox> _data, String _msg) {
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
        super.onDestroy();
    }

    /**
     * Builds the WebView lazily, once. Later calls return at once and reuse it, so a repeated
     * result only reloads the content.
     */
    private void setupWebView() {
        if (wvContent != null) {
            return;
        }
        wvContent = new FixWebView(this);
        // ConstraintSet addresses views by id, so the new view needs an id before it can be
        // constrained.
        wvContent.setId(View.generateViewId());
        wvContent.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        wvContent.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = wvContent.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDefaultFontSize(14);
        // Content is rendered as static HTML with scripts turned off.
        webSettings.setJavaScriptEnabled(false);
        ConstraintSet cs = new ConstraintSet();
        // Cloning first keeps the existing children's constraints when applyTo rewrites the
        // layout's constraints.
        cs.clone(clRoot);
        // Index 0 puts the WebView first among clRoot's children, so it is drawn beneath the
        // others.
        clRoot.addView(wvContent, 0);
        cs.connect(wvContent.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        cs.connect(wvContent.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
        cs.connect(wvContent.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
        cs.connect(wvContent.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        cs.applyTo(clRoot);
    }
}
