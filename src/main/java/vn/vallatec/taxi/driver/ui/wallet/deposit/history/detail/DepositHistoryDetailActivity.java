/*
 * Shows the detail of one deposit-history record whose integer id arrives in the launching Intent.
 * onCreate reads the id, attaches the presenter, wires the list and the support button, then asks
 * the presenter to load. The presenter answers through showData, which fills the adapter, or
 * through showError, which offers a retry that runs loadData again. The presenter is attached in
 * onCreate and detached in onDestroy, so its callbacks target this screen between those two
 * points.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.DepositHistoryDetail;
import vn.vallatec.taxi.driver.ui.wallet.support.WalletSupportActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class DepositHistoryDetailActivity extends Hilt_DepositHistoryDetailActivity implements DepositHistoryDetailContract.View {

    @Inject LinearLayoutManager layoutManager;
    @Inject DepositHistoryDetailAdapter adapter;
    @Inject DepositHistoryDetailContract.Presenter<DepositHistoryDetailContract.View> mPresenter;
    private ProgressBar pbProgress;
    private int id;
    private Button btSupport;

    /**
     * Builds the launch Intent; the "id" extra key here must match the key read back in onCreate.
     */
    public static Intent newIntent(Context context, int id) {
        Intent intent = new Intent(context, DepositHistoryDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_deposit_layout);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to -1 so that the check below can reject it.
            id = intent.getIntExtra("id", -1);
        }

        // A negative id, including the -1 default, closes the screen before any presenter or view
        // setup runs.
        if (id < 0) {
            finish();
            return;
        }

        mPresenter.onAttach(this);
        setTitleHeader("Chi ti\u1ebft giao d\u1ecbch");

        pbProgress = findViewById(R.id.pbProgress);
        RecyclerView rv = findViewById(R.id.rvDepositDetail);
        rv.setLayoutManager(layoutManager);
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);

        btSupport = findViewById(R.id.btSupport);
        // The support screen is opened for the same record id, using the application context to
        // build its Intent.
        btSupport.setOnClickListener(view -> startActivity(WalletSupportActivity.newIntentDeposit(getApplicationContext(), id)));
        // The button's background colour comes from the presenter's cached data model.
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btSupport, mPresenter.getCacheDataModel().getColorButtonDefault());

        loadData();
    }

    @Override
    public void showError(String _msg) {
        pbProgress.setVisibility(View.GONE);
        // A null or empty message is replaced by the network error string; retry calls loadData
        // again, which shows the progress bar and repeats the request, while the other action
        // closes the screen.
        showDialogMessageRetry(
                StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg,
                v -> loadData(),
                v -> finish()
        );
    }

    @Override
    public void showData(DepositHistoryDetail _data) {
        pbProgress.setVisibility(View.GONE);
        // The support button is revealed on a successful load; the check skips the call when it is
        // already visible.
        if (btSupport.getVisibility() != View.VISIBLE)
            btSupport.setVisibility(View.VISIBLE);
        adapter.updateData(_data);
    }

    private void loadData() {
        // The progress bar is shown before each request, and both showData and showError hide it
        // again.
        pbProgress.setVisibility(View.VISIBLE);
        mPresenter.loadData(id);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base class tears down the activity.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
