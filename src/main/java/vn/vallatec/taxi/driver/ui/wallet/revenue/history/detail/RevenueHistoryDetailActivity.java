/*
 * Shows the details of one revenue wallet transaction. onCreate reads the transaction id from the
 * launching intent, attaches the injected presenter and asks it to load that id. The presenter
 * answers through showData or showError. showData fills the injected adapter and stores the income
 * and withdraw ids that the support button later passes to the wallet support screen. The
 * presenter is attached before the id check and detached in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.RevenueHistoryDetailModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.wallet.support.WalletSupportActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;

@AndroidEntryPoint
public class RevenueHistoryDetailActivity extends BaseActivity implements RevenueHistoryDetailContract.View {

    @Inject
    RevenueHistoryDetailContract.Presenter<RevenueHistoryDetailContract.View> mPresenter;
    @Inject
    LinearLayoutManager layoutManager;
    @Inject
    RevenueHistoryDetailAdapter adapter;

    private ProgressBar pbProgress;
    /**
     * Transaction id read from the intent; the retry action in showError reuses it.
     */
    private int id;
    private Button btSupport;
    /**
     * Ids handed to the support screen. Both stay null until showData runs, and withdrawId becomes
     * an empty string when the transaction has no positive withdraw id.
     */
    private String incomeId, withdrawId;

    /**
     * Builds the launch intent. The id goes under the "id" extra, which onCreate reads back with
     * -1 as the default.
     */
    public static Intent newIntent(Context context, int id) {
        Intent intent = new Intent(context, RevenueHistoryDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_revenue_wallet_history_detail);
        // This call pairs with the detach in onDestroy, which still runs when finish is called
        // below for a bad id.
        mPresenter.onAttach(this);

        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("id", -1);
        }

        // A negative id, including the -1 default for a missing extra, closes the screen before
        // any view is set up or any request is made.
        if (id < 0) {
            finish();
            return;
        }

        setTitleHeader(getString(R.string.transaction_details));

        btSupport = findViewById(R.id.btSupport);
        // The lambda reads incomeId and withdrawId at click time, so it sees the values that
        // showData stored.
        btSupport.setOnClickListener(v -> startActivity(WalletSupportActivity.newIntentRevenue(getApplicationContext(), incomeId, withdrawId)));
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btSupport, mPresenter.getCacheDataModel().getColorButtonDefault());

        pbProgress = findViewById(R.id.pbProgress);

        RecyclerView rvHistory = findViewById(R.id.rvHistory);
        rvHistory.setLayoutManager(layoutManager);
        rvHistory.setHasFixedSize(true);
        rvHistory.setAdapter(adapter);

        // The result comes back through showData or showError.
        mPresenter.loadData(id);

    }

    @Override
    public void showError(String _msg) {
        pbProgress.setVisibility(View.GONE);
        // A null or empty message falls back to the generic network error. Retry calls loadData
        // again with the same id, and the other action closes the screen.
        showDialogMessageRetry(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg, v -> mPresenter.loadData(id), v -> finish());
    }

    @Override
    public void showData(RevenueHistoryDetailModel _data) {
        pbProgress.setVisibility(View.GONE);
        // Reveals the support button once data has arrived.
        if (btSupport.getVisibility() != View.VISIBLE) {
            btSupport.setVisibility(View.VISIBLE);
        }
        incomeId = String.valueOf(_data.getWalletId());
        // For example, a withdraw id of 0 gives "" and 57 gives "57".
        withdrawId = _data.getWithdrawId() > 0 ? String.valueOf(_data.getWithdrawId()) : "";
        adapter.updateData(_data, RevenueHistoryDetailActivity.this);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
