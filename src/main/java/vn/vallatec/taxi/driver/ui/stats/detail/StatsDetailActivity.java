/*
 * Shows the loyalty levels as tabs and, for the selected tab, that level's description as HTML in
 * a WebView. onCreate attaches the presenter and requests the level list; showData builds one tab
 * per level and then selects the tab for the level from the Intent, which requests that level's
 * detail for showDataDetail. currentIndex and statLevels are shared by the tab callbacks to turn a
 * tab position into a level id and to skip repeat requests.
 */
package vn.vallatec.taxi.driver.ui.stats.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.StatLevel;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class StatsDetailActivity extends Hilt_StatsDetailActivity implements TabLayout.OnTabSelectedListener,
        StatsDetailContract.View{
    private TabLayout tlData;
    private ProgressBar pbProgress;
    private WebView webView;

    /**
     * Tab positions index into this list, so tabs and entries keep the same order.
     */
    private ArrayList<StatLevel> statLevels;
    @Inject
    StatsDetailContract.Presenter<StatsDetailContract.View> mPresenter;
    /**
     * -1 matches no tab position, so the first selection always fetches details.
     */
    private int currentIndex = -1;

    /**
     * Carries only the level id from the Intent and is used with indexOf to find the starting tab.
     */
    private StatLevel levelCurrent;


    /**
     * The extra key must match the one read in onCreate, where a missing extra gives level 0.
     */
    public static Intent newIntent(Context c, int level) {
        Intent intent = new Intent(c, StatsDetailActivity.class);
        intent.putExtra("current_level", level);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached before loadData so the presenter has a view to report to.
        mPresenter.onAttach(this);
        setContentView(R.layout.activity_stats_detail);
        setTitleHeader("Đối tác thân thiết");

        int currentLevel = getIntent().getIntExtra("current_level", 0);

        tlData = findViewById(R.id.tlData);
        pbProgress = findViewById(R.id.pbProgress);

        webView = findViewById(R.id.wvContent);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setBuiltInZoomControls(false);
        // Scripts are off, so the description HTML is rendered without running JavaScript.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setSaveFormData(false);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        levelCurrent = new StatLevel();
        levelCurrent.setLevelId(currentLevel);

        statLevels = new ArrayList<>();

        loadData();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int index = tab.getPosition();
        // Re-selecting the tab already loaded sends no new request.
        if (currentIndex != index) {
            currentIndex = index;
            StatLevel level = statLevels.get(index);
            getLevelStatDetail(level.getLevelId());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Same logic as onTabSelected; showData calls this directly so the starting tab loads
        // while the listener is not yet registered.
        int index = tab.getPosition();
        if (currentIndex != index) {
            currentIndex = index;
            StatLevel level = statLevels.get(index);
            getLevelStatDetail(level.getLevelId());
        }
    }

    @Override
    public void showError(String _msg) {
        pbProgress.setVisibility(View.GONE);
        // An empty or null message falls back to the network error string; Retry reloads the level
        // list and the other button closes the screen.
        showDialogMessageRetry(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg, v -> {
            loadData();
        }, v -> {
            finish();
        });
    }

    @Override
    public void showData(ArrayList<StatLevel> _data) {
        pbProgress.setVisibility(View.GONE);
        // Tabs are built from the whole accumulated list, not just from _data.
        statLevels.addAll(_data);

        for (StatLevel item : statLevels) {
            TabLayout.Tab tab = tlData.newTab()
                    .setId(item.getLevelId())
                    .setText(item.getLevelName());
            tlData.addTab(tab);
            loadIconTab(item.getIcon(), tab);
        }

        new Handler().postDelayed(() -> {
            // indexOf relies on StatLevel equality with levelCurrent; when nothing matches it
            // returns -1 and the first tab is used.
            int index = statLevels.indexOf(levelCurrent);
            if (index < 0) index = 0;
            TabLayout.Tab tab = tlData.getTabAt(index);
            // The listener is not yet added, so selectTab fires no callback; the call below does
            // the fetch, and since currentIndex is still -1 any index passes its check.
            tlData.selectTab(tab);
            onTabReselected(tab);
            // Added last, so only later tab changes reach onTabSelected.
            tlData.addOnTabSelectedListener(this);
        }, 100);
    }

    @Override
    public void showErrorDetail(String _msg, int id) {
        pbProgress.setVisibility(View.GONE);
        // Retry requests the same level id again; the other button does nothing more.
        showDialogMessageRetry(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg, v -> {
            getLevelStatDetail(id);
        }, v -> {

        });
    }

    @Override
    public void showDataDetail(StatLevel _data) {
        pbProgress.setVisibility(View.GONE);
        webView.loadDataWithBaseURL(null, _data.getDescription(), "text/html", "UTF-8", null);
    }

    private void loadData() {
        pbProgress.setVisibility(View.VISIBLE);
        mPresenter.loadData();
    }

    private void getLevelStatDetail(int id) {
        pbProgress.setVisibility(View.VISIBLE);
        mPresenter.getStatsDetail(id);
    }

    private void loadIconTab(String url, TabLayout.Tab tab) {
        // override(100) asks Glide for a 100 by 100 pixel image, and submit() starts the load
        // without a target view.
        Glide.with(this)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide, and the tab keeps no
                        // icon.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // submit() calls back on Glide's thread; the tab is changed on the main thread.
                        runOnUiThread(() -> tab.setIcon(resource));
                        return false;
                    }
                })
                .override(100)
                .submit();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
