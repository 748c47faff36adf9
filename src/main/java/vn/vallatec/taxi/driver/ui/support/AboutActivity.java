/*
 * Shows an about screen with the installed version name, a tappable update line, and HTML content
 * that the injected support presenter delivers through showData. onCreate attaches the presenter,
 * fills the static views, then calls about(). The presenter later answers on this view with
 * showData or showError. The WebView is built lazily on the first showData and added to llRoot, so
 * it exists only once content arrives. onDestroy detaches the presenter before the base teardown
 * runs.
 */
package vn.vallatec.taxi.driver.ui.support;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.luseen.autolinklibrary.AutoLinkMode;
import com.luseen.autolinklibrary.AutoLinkTextView;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.SupportModel;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.widget.FixWebView;

public class AboutActivity extends Hilt_AboutActivity implements SupportContract.View {
    public static final String TAG = "AboutActivity";

    /**
     * Assigned through AboutActivity_MembersInjector, which writes the field directly, so it must
     * stay non-private.
     */
    @Inject
    SupportContract.Presenter<SupportContract.View> mPresenter;
    private WebView vwContent;
    private LinearLayout llRoot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitleHeader(getString(R.string.activity_about));
        // Attached before about() is called so that the presenter has this view when it replies.
        mPresenter.onAttach(AboutActivity.this);

        try {
            // Reads this app's own version. On NameNotFoundException the version view keeps its
            // layout text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            TextView tvVersion = findViewById(R.id.tv_version);
            tvVersion.setText(getString(R.string.version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        llRoot = findViewById(R.id.llRoot);

        AutoLinkTextView tvUpdate = findViewById(R.id.tvUpdate);

        tvUpdate.addAutoLinkMode(AutoLinkMode.MODE_URL);
        tvUpdate.setUrlModeColor(ContextCompat.getColor(this, R.color.blue));
        tvUpdate.enableUnderLine();
        tvUpdate.setSelectedStateColor(ContextCompat.getColor(this, R.color.selector_pressed));
        // The link mode and colors are set first, then the existing layout text is fed back in so
        // it is parsed with those settings.
        tvUpdate.setAutoLinkText(tvUpdate.getText().toString());

        tvUpdate.setOnClickListener(view -> {
            VindotcomUtils.gotoMarket(this);
        });

        mPresenter.about();
    }


    @Override
    public void showError(String _msg) {
        Toast.makeText(this, StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showData(ArrayList<SupportModel> _data) {
        // Creates the WebView on the first call only; later calls reuse it.
        setupWebview();
        // Only the first item's value is rendered, as UTF-8 HTML with a null base URL.
        vwContent.loadDataWithBaseURL(null, _data.get(0).getValue(), "text/html", "utf-8", null);
    }


    private void setupWebview() {
        if (vwContent == null) {
            vwContent = new FixWebView(this);
            vwContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            llRoot.addView(vwContent);
            WebSettings mWebSettings = vwContent.getSettings();
            mWebSettings.setDefaultTextEncodingName("utf-8");
            vwContent.setBackgroundColor(getResources().getColor(R.color.box_background));
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
