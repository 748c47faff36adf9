/*
 * Shows dashboard statistics in a RecyclerView, loaded through an injected presenter. The activity
 * attaches itself to the presenter and then loads. loadData shows the progress bar and clears the
 * adapter before asking the presenter. The presenter answers through showData, which hands the
 * model to the adapter, or through showError, which offers retry or close. The presenter is
 * detached in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.stats;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.StatsDashboardModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;

@AndroidEntryPoint
public class DashboardStatsActivity extends BaseActivity
        implements StatsDashboardContract.View {
    @Inject
    StatsDashboardContract.Presenter<StatsDashboardContract.View> mPresenter;
    @Inject
    DashboardStatsAdapter adapter;
    private ProgressBar pbProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Attached before loadData, so the presenter has a view when it reports back.
        mPresenter.onAttach(this);

        setContentView(R.layout.activity_dashboard_stats_detail);

        setTitleHeader("Hoa\u0323t \u0111\u00f4\u0323ng c\u1ee7a t\u00f4i");

        RecyclerView mRecyclerView = findViewById(R.id.rvHistory);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        pbProgress = findViewById(R.id.pbProgress);
        loadData();
    }

    @Override
    public void showError(String _msg) {
        pbProgress.setVisibility(View.GONE);
        // A null or empty message falls back to the generic network error. Retry reloads and the
        // other action finishes the screen.
        showDialogMessageRetry(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg,
                view -> loadData(),
                view -> finish());
    }

    @Override
    public void showData(StatsDashboardModel _data) {
        pbProgress.setVisibility(View.GONE);
        adapter.addDataEffect(_data);
    }

    private void loadData() {
        pbProgress.setVisibility(View.VISIBLE);
        // Clearing first means a retry does not stack new data on old rows.
        adapter.clearData();

        mPresenter.loadData();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
