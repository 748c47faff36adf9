/*
 * Shows one inbox message as HTML. onCreate reads the "inbox_id" extra and closes the screen at
 * once when that id is missing or empty; otherwise it attaches itself to the injected presenter
 * and asks it to load that message. The presenter answers on the UI thread. showData builds the
 * web view on first use and loads the message body into it, and showError shows a toast. The
 * presenter is attached in onCreate after the id check and detached in onDestroy before the
 * activity is torn down.
 */
package vn.vallatec.taxi.driver.ui.inbox.detail;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.InboxModel;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.widget.FixWebView;

public class InboxDetailActivity extends Hilt_InboxDetailActivity implements InboxDetailContract.View {
    /**
     * Set by dependency injection during super.onCreate, through
     * InboxDetailActivity_MembersInjector, so it can be used for the rest of onCreate.
     */
    @Inject
    InboxDetailContract.Presenter<InboxDetailContract.View> mPresenter;

    /**
     * Id of the message to show, taken from the launching intent; it stays null when the intent
     * carries no extras.
     */
    private String inboxId;
    private ConstraintLayout clRoot;
    /**
     * Created lazily by setupWebView on the first showData call and reused for any later result.
     */
    private WebView wvContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_inbox_detail_activity);
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            inboxId = bundle.getString("inbox_id", null);
        }
        // With no id there is nothing to load, so the screen closes; the return keeps a finishing
        // activity from being attached to the presenter or sending a request.
        if (StringUtils.isEmpty(inboxId)) {
            finish();
            return;
        }
        setTitleHeader(getString(R.string.activity_message_detail));
        mPresenter.onAttach(this);
        // clRoot must be looked up before the load starts, because setupWebView inserts the web
        // view into it when the result arrives.
        clRoot = findViewById(R.id.clRoot);

        mPresenter.loadInboxDetail(inboxId);
    }

    @Override
    public void showError(String message) {
        // A null or empty message, which the presenter passes on a network failure, falls back to
        // the generic network error text.
        Toast.makeText(InboxDetailActivity.this, StringUtils.isEmpty(message) ? getString(R.string.error_network) : message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showData(InboxModel data) {
        setupWebView();
        // With null base and history URLs the body is rendered exactly as received, decoded as
        // UTF-8 HTML.
        wvContent.loadDataWithBaseURL(null, data.getContent(), "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        // Detach comes before super so that the presenter stops addressing this view before the
        // activity is destroyed.
        mPresenter.onDetach();
        super.onDestroy();
    }

    /**
     * Builds the web view only once, applies its settings, then inserts it as child 0 of clRoot so
     * it is drawn beneath the existing children, and pins all four edges to the parent (0 is
     * ConstraintSet.PARENT_ID) so it fills the layout.
     */
    private void setupWebView() {
        if (wvContent == null) {
            wvContent = new FixWebView(this);
            wvContent.setId(R.id.tvServiceType);

            wvContent.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            wvContent.setVerticalScrollBarEnabled(false);
            final WebSettings webSettings = wvContent.getSettings();
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setDefaultFontSize(14);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            webSettings.setSupportMultipleWindows(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(false);
            webSettings.setSaveFormData(false);
            webSettings.setSavePassword(false);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            wvContent.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            // The constraints of the existing children are cloned before the web view is added, so
            // applyTo keeps them and only adds the four new connections.
            ConstraintSet cs = new ConstraintSet();
            cs.clone(clRoot);
            clRoot.addView(wvContent, 0);
            cs.connect(wvContent.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP, 0);
            cs.connect(wvContent.getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT, 0);
            cs.connect(wvContent.getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT, 0);
            cs.connect(wvContent.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, 0);
            cs.applyTo(clRoot);
        }
    }
}
