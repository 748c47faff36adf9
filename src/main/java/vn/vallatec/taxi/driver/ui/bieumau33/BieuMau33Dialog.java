package vn.vallatec.taxi.driver.ui.bieumau33;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class BieuMau33Dialog extends Hilt_BieuMau33Dialog {
    /**
     * Filled from the arguments in onCreate; stays null when no arguments were set.
     */
    String url;
    String title;

    private SmoothProgressBar pbProgress;

    /**
     * Keeps url and title in the arguments Bundle under the keys "url" and "title", the same keys
     * onCreate reads. This way the values come back when the framework re-creates the fragment.
     */
    public static BieuMau33Dialog getInstance(String url, String title) {
        BieuMau33Dialog bieuMau33Dialog = new BieuMau33Dialog();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bieuMau33Dialog.setArguments(bundle);
        return bieuMau33Dialog;
    }

    /**
     * The window is set to the screen size minus 20 dp in width and 30 dp in height. For example,
     * if dpToPx(20) returns 60 on a screen 1080 px wide, the window is 1020 px wide. This runs on
     * every start, after the window exists.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Activity activity = getActivity();
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.background_popup_corner));
            int width = VindotcomUtils.dpToPx(20, activity);
            int height = VindotcomUtils.dpToPx(30, activity);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            width = displayMetrics.widthPixels - width;
            height = displayMetrics.heightPixels - height;
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * The key listener returns true for KEYCODE_BACK, on both the down and the up event, so back
     * never cancels the dialog. All other keys fall through with false.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Nạp layout cho Dialog
        View view = inflater.inflate(R.layout.dialog_bieu_mau_33, container, false);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        pbProgress = view.findViewById(R.id.pbProgress);
        WebView wvContent = view.findViewById(R.id.wvContent);
        WebSettings webSettings = wvContent.getSettings();
        // Script-opened windows and multiple windows are both turned off, so any navigation stays
        // in this one WebView. That keeps it passing through shouldOverrideUrlLoading below.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSavePassword(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // The progress bar is shown from the start of each page load until that page finishes.
        wvContent.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pbProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pbProgress.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null)
                    return false;
                // The custom scheme is the page's signal to close. Returning true stops the
                // WebView from trying to load it, and the allowing-state-loss dismiss avoids
                // failing if the state is already saved. Every other URL returns false and loads
                // normally.
                if (url.startsWith("tot://mlc/report33")) {
                    dismissAllowingStateLoss();
                    return true;
                }
                return false;
            }
        });

        wvContent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // A null url, from missing arguments, reaches loadUrl unchanged.
        wvContent.loadUrl(url);

        // Trả về root view để hiển thị
        return view;
    }

    /**
     * The fragment is added with no container, so it shows only as a dialog.
     * commitAllowingStateLoss lets this run even after the host saved its state, but the
     * transaction may then be lost on restore.
     */
    public void showDialogFragment(FragmentManager fragmentManager, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

}
