/*
 * Shows unread inbox messages one at a time in a transparent full-screen popup. The "inbox_ids"
 * list from the intent acts as a queue whose head is the message on screen. Each new intent
 * vibrates the device, replaces the queue and loads the head's detail through the presenter.
 * Confirm marks the head as read. When the server accepts that, the head is removed and the next
 * message is loaded, and an empty queue closes the popup. isLoading blocks Confirm while a request
 * is still running, and a failed request keeps the current id so that the next tap retries it.
 */
package vn.vallatec.taxi.driver.ui.inbox.popup;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.Objects;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.InboxModel;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VibratorUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.widget.FixWebView;

public class InboxPopupActivity extends Hilt_InboxPopupActivity implements InboxPopupContract.View {
    /**
     * FLAG_ACTIVITY_NEW_TASK lets this popup be started from a context that is not an activity.
     */
    public static Intent newIntent(Context context, ArrayList<String> inboxIds) {
        Intent intent = new Intent(context, InboxPopupActivity.class);
        intent.putStringArrayListExtra("inbox_ids", inboxIds);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Inject
    InboxPopupContract.Presenter<InboxPopupContract.View> mPresenter;

    private FrameLayout flContent;
    private ProgressBar pbLoading;
    private TextView tvTitle;
    private WebView wvContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_popup);
        // The window is stretched to full size with a transparent background and status bar, so
        // the layout draws the popup over whatever lies underneath.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.transparent));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Objects.requireNonNull(getWindow()).addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            Objects.requireNonNull(getWindow()).setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        }
        // Touches outside the popup do not close it; the message has to be dismissed through
        // Confirm.
        setFinishOnTouchOutside(false);

        mPresenter.onAttach(this);
        flContent = findViewById(R.id.flContent);
        pbLoading = findViewById(R.id.pbLoading);
        // Confirm acts only on the head of the queue, which is the message currently shown.
        findViewById(R.id.btConfirm).setOnClickListener(v -> {
            // Ignored while a detail or read request is still running.
            if (isLoading) {
                return;
            }
            readInbox(inboxIds.get(0));
        });
        // The intent is processed last, because loadData and later callbacks use pbLoading,
        // flContent and tvTitle.
        tvTitle = findViewById(R.id.tvTitle);

        getDataIntent(getIntent());
    }

    /**
     * Set just before a detail or read request is sent. It is cleared when a detail result or a
     * failed read arrives, while a successful read leads straight into the next load, so it stays
     * set across that step.
     */
    private boolean isLoading = false;
    /**
     * Queue of message ids; index 0 is the message on screen. onNewIntent replaces the whole list
     * instead of appending to it.
     */
    private ArrayList<String> inboxIds;

    /**
     * A new intent for the running popup replaces the queue and restarts loading from its first
     * id.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getDataIntent(intent);
    }

    /**
     * Vibrates on each call. When the intent is null the previous queue is kept; when the intent
     * has no "inbox_ids" extra the queue becomes null and loadData closes the popup.
     */
    private void getDataIntent(Intent intent) {
        VibratorUtils.alertVibrator();
        if (intent != null) {
            inboxIds = intent.getStringArrayListExtra("inbox_ids");
        }
        loadData();
    }

    /**
     * For example, with the queue [a, b]: a is loaded and read, the queue becomes [b] and b is
     * loaded; once b is read the queue is empty and this method finishes the activity.
     */
    private void loadData() {
        if (inboxIds == null || inboxIds.isEmpty()) {
            finish();
            return;
        }
        isLoading = true;
        pbLoading.setVisibility(View.VISIBLE);

        mPresenter.loadDetail(inboxIds.get(0));
    }

    private void readInbox(String id) {
        isLoading = true;
        pbLoading.setVisibility(View.VISIBLE);
        mPresenter.readInbox(id);
    }

    @Override
    public void showDataDetail(InboxModel model, String message) {
        pbLoading.setVisibility(View.GONE);
        isLoading = false;
        // On a failed load the previous message, if any, stays on screen and the queue is left
        // unchanged.
        if (model == null) {
            // The detail could not be loaded: show the error instead of the content
            Toast.makeText(this, StringUtils.isEmpty(message) ? getString(R.string.error_network) : message, Toast.LENGTH_LONG).show();
            return;
        }
        setupWebView();
        // A missing or empty title falls back to the default title text; otherwise the first
        // letter is uppercased through StringUtils.
        tvTitle.setText(StringUtils.isEmpty(model.getTitle()) ? getString(R.string.title_message) : StringUtils.uppercaseFirst(model.getTitle()));
        wvContent.loadDataWithBaseURL(null, model.getContent(), "text/html", "utf-8", null);
    }

    @Override
    public void showDataRead(DataParser model) {
        // A failed read clears the loading state and keeps the id at the head, so the next Confirm
        // sends the same read again.
        if (model == null || !model.isNotError()) {
            isLoading = false;
            pbLoading.setVisibility(View.GONE);
            Toast.makeText(this, StringUtils.isEmpty(model == null ? null : model.getMessage()) ? getString(R.string.error_network) : model.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        // The head is removed only after the server accepts the read, and loadData then shows the
        // next message or closes the popup.
        inboxIds.remove(0);
        loadData();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    /**
     * The web view is created once, sized to fill flContent, and added to it.
     * VindotcomUtils.crossfadeView runs on each call, so it also runs for every later message.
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
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            wvContent.setLayoutParams(params);
            flContent.addView(wvContent);
        }
        VindotcomUtils.crossfadeView(wvContent, null, 1000);
    }
}
