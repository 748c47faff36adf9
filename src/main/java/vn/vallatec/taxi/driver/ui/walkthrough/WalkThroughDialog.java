package vn.vallatec.taxi.driver.ui.walkthrough;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;
import vn.vallatec.taxi.driver.widget.FixWebView;

/**
 * Full-screen page presenting a new feature; closing it stores the feature code so the page is
 * shown only once per feature.
 */
public class WalkThroughDialog extends BaseDialogFragment {

    /**
     * url is loaded as given. newFeatureCode is stored only when the close button is tapped.
     */
    public static WalkThroughDialog newInstant(String url, int newFeatureCode) {
        WalkThroughDialog dialog = new WalkThroughDialog();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("new_feature_code", newFeatureCode);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_walk_through, container, false);
        FixWebView wvWalkThrough = v.findViewById(R.id.wvWalkThrough);
        wvWalkThrough.getSettings().setJavaScriptEnabled(true);
        wvWalkThrough.setWebViewClient(new WebViewClient());
        wvWalkThrough.loadUrl(requireArguments().getString("url"));
        v.findViewById(R.id.btClose).setOnClickListener(view -> {
            // Opening the dialog stores nothing; only this tap records the feature as seen.
            mContext.getDataManager().getPreferStore().setCacheNewFeature(requireArguments().getInt("new_feature_code"));
            // Allowing state loss keeps this tap from throwing if the activity has already saved
            // its state.
            dismissAllowingStateLoss();
        });
        return v;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
