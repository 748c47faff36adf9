package vn.vallatec.taxi.driver.ui.wallet.revenue.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.RevenueHistoryModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.filter.FilterRevenueHistoryDialog;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;
import vn.vallatec.taxi.driver.widget.EndlessRecyclerView;

/**
 * Paged revenue-wallet history with the filter sheet (in/out/pending, type, month); a row opens
 * its detail.
 */
@AndroidEntryPoint
public class RevenueHistoryActivity extends BaseActivity implements EndlessRecyclerView.Pager, RecyclerItemClickListener,
        RevenueHistoryContract.View, FilterRevenueHistoryDialog.OnFilterRevenueApplyClick {

    @Inject
    RevenueHistoryContract.Presenter<RevenueHistoryContract.View> mPresenter;
    @Inject
    RevenueHistoryAdapter adapter;
    @Inject
    LinearLayoutManager layoutManager;
    private EndlessRecyclerView rvRevenueHistory;
    private boolean isLoading = false;
    private int currentPage;
    private int incomeType = 0;
    private int incomePending = 0;
    private String incomeMonth = "";

    public static Intent newIntent(Context context) {
        return new Intent(context, RevenueHistoryActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_history);
        setTitleHeader(getString(R.string.revenue_wallet));
        mPresenter.onAttach(this);
        rvRevenueHistory = findViewById(R.id.rvRevenueHistory);
        rvRevenueHistory.setLayoutManager(layoutManager);
        rvRevenueHistory.setPager(this);
        rvRevenueHistory.setProgressView(R.layout.item_progress);
        rvRevenueHistory.setHasFixedSize(true);
        rvRevenueHistory.setAdapter(adapter);
        rvRevenueHistory.addOnItemTouchListener(new RecyclerTouchListener(this, rvRevenueHistory, this));
        findViewById(R.id.tvFilter).setOnClickListener(v -> FilterRevenueHistoryDialog
                .newInstance(incomeType, incomePending, incomeMonth)
                .showDialogFragment(getSupportFragmentManager(), "FilterRevenueHistoryDialog"));
        loadData(1);
    }

    @Override
    public void onFilterRevenueApply(int incomePending, int incomeType, String incomeMonth) {
        this.incomePending = incomePending;
        this.incomeType = incomeType;
        this.incomeMonth = incomeMonth == null ? "" : incomeMonth;
        loadData(1);
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        RevenueHistoryModel item = adapter.getItem(position);
        if (item != null) {
            startActivity(RevenueHistoryDetailActivity.newIntent(this, item.getWalletId()));
        }
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallet, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuSync) {
            loadData(1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showError(String message) {
        rvRevenueHistory.setRefreshing(false);
        isLoading = false;
        if (currentPage == 1) {
            showDialogMessageRetry(StringUtils.isEmpty(message) ? getString(R.string.error_network) : message,
                    v -> loadData(currentPage), v -> finish());
        }
    }

    @Override
    public void showData(ArrayList<RevenueHistoryModel> data) {
        rvRevenueHistory.setRefreshing(false);
        // an empty page stops the pager
        isLoading = data.isEmpty();
        if (currentPage == 1) {
            adapter.clearHeader();
            rvRevenueHistory.scrollToPosition(0);
        }
        adapter.updateData(data);
    }

    private void loadData(int page) {
        if (page == 1) {
            isLoading = false;
        }
        if (isLoading) {
            return;
        }
        rvRevenueHistory.setRefreshing(true);
        isLoading = true;
        currentPage = page;
        mPresenter.loadData(page, incomeType, incomePending, incomeMonth);
    }

    @Override
    public boolean shouldLoad() {
        return !isLoading;
    }

    @Override
    public void loadNextPage() {
        loadData(currentPage + 1);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
