package vn.vallatec.taxi.driver.ui.wallet.revenue.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.DepositHistoryDetail;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryContract;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.WalletHistoryActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.filter.FilterRevenueHistoryDialog;

/**
 * Paged revenue-wallet history: the deposit history screen with the filter sheet (in/out/pending, type,
 * month) in its menu; a row opens the revenue detail.
 */
public class RevenueHistoryActivity extends WalletHistoryActivity implements RevenueHistoryContract.View,
        FilterRevenueHistoryDialog.OnFilterRevenueApplyClick {

    private RevenueHistoryContract.Presenter<RevenueHistoryContract.View> presenter;
    private RevenueHistoryAdapter rows;
    private MenuItem sync;
    private int incomeType;
    private int incomePending;
    private String incomeMonth = "";

    public static Intent newIntent(Context context) {
        return new Intent(context, RevenueHistoryActivity.class);
    }

    @Inject
    @SuppressWarnings({"unchecked", "rawtypes"})
    void inject(RevenueHistoryContract.Presenter<RevenueHistoryContract.View> presenter, RevenueHistoryAdapter adapter) {
        this.presenter = presenter;
        this.rows = adapter;
        use((DepositHistoryContract.Presenter) presenter, adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleHeader(getString(R.string.revenue_wallet));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        sync = menu.findItem(R.id.menuSync);
        menu.add(Menu.NONE, R.id.menuFilter, Menu.NONE, R.string.filter);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuFilter) {
            FilterRevenueHistoryDialog.newInstance(incomeType, incomePending, incomeMonth)
                    .showDialogFragment(getSupportFragmentManager(), "FilterRevenueHistoryDialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Reloads from page 1 through the sync item. */
    @Override
    public void onFilterRevenueApply(int incomePending, int incomeType, String incomeMonth) {
        this.incomePending = incomePending;
        this.incomeType = incomeType;
        this.incomeMonth = incomeMonth;
        presenter.setFilter(incomePending, incomeType, incomeMonth);
        onOptionsItemSelected(sync);
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        DepositHistoryDetail item = rows.getItem(position);
        if (item != null) {
            startActivity(RevenueHistoryDetailActivity.newIntent(this, item.getWalletId()));
        }
    }
}
