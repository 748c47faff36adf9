/*
 * Shows one day's trip history. The day's revenue summary arrives through the launching intent and
 * goes to the adapter as a header row, and its revenue date is the key the presenter uses to fetch
 * that day's trips. The presenter answers through showData or showError, and both hide the
 * spinner. The presenter must be attached before loadData runs, and it is detached in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.history.dayofweek;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.HistoryByDayModel;
import vn.vallatec.taxi.driver.data.models.HistoryRevenueSummaryByDay;
import vn.vallatec.taxi.driver.utils.StringUtils;

@AndroidEntryPoint
public class HistoryByDayOfWeekActivity extends Hilt_HistoryByDayOfWeekActivity implements HistoryByDayOfWeekContract.View {

    @Inject
    HistoryByDayOfWeekContract.Presenter<HistoryByDayOfWeekContract.View> mPresenter;
    @Inject
    HistoryByDayOfWeekAdapter adapter;

    private HistoryRevenueSummaryByDay data;

    private TextView tvNoData;
    private ProgressBar pbLoading;

    /**
     * The extra key "data" must match the key read back with getSerializable in onCreate, and the
     * summary travels as a Serializable.
     */
    public static Intent newIntent(Context context, HistoryRevenueSummaryByDay data) {
        Intent intent = new Intent(context, HistoryByDayOfWeekActivity.class);
        intent.putExtra("data", data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_day_of_week);
        data = (HistoryRevenueSummaryByDay) getIntent().getExtras().getSerializable("data");
        // Without a summary there is no date to query, so the screen closes before the presenter
        // is attached or any view is looked up.
        if (data == null) {
            onBackPressed();
            return;
        }
        setTitleHeader(data.getRevenueDate());

        mPresenter.onAttach(this);

        // The adapter copies the summary's fields into its own object, so the header can show
        // these values while the trip list is still empty.
        adapter.setSummary(data);

        tvNoData = findViewById(R.id.tvNoData);
        RecyclerView recyclerView = findViewById(R.id.rvHistory);
        pbLoading = findViewById(R.id.pbLoading);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        loadData();
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showError(String _msg) {
        pbLoading.setVisibility(View.GONE);
        Toast.makeText(this,
                StringUtils.isEmpty(_msg) ? this.getString(R.string.error_network) : _msg,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showData(ArrayList<HistoryByDayModel> _data) {
        // Once a response arrives, the adapter counts the header row even for an empty list, so an
        // empty day shows the summary card plus the no-data text.
        adapter.setShowNoData(true);
        pbLoading.setVisibility(View.GONE);
        if (_data == null || _data.size() <= 0) {
            adapter.clear();
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            adapter.updateData(_data);
            tvNoData.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        pbLoading.setVisibility(View.VISIBLE);
        mPresenter.loadData(data.getRevenueDate());
    }
}
