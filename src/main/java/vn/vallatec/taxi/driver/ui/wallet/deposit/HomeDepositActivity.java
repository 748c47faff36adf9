package vn.vallatec.taxi.driver.ui.wallet.deposit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.RechargeListActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/**
 * Deposit (escrow) wallet: its balance, top-up and the transaction history. The top-up screens
 * return here with CLEAR_TOP once a payment succeeds. The wallet hub extends it with its own content.
 */
@AndroidEntryPoint
public class HomeDepositActivity extends BaseActivity implements HomeDepositContract.View {

    @Inject
    HomeDepositContract.Presenter<HomeDepositContract.View> mPresenter;
    protected TextView tvWalletDeposit;
    /**
     * Null until the first successful load. Click handlers check it before use.
     */
    protected WalletModel wallet;

    public static Intent newIntent(Context context) {
        return new Intent(context, HomeDepositActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached before setUpContent, and detached in onDestroy.
        mPresenter.onAttach(this);
        // Subclasses override this to swap the layout. Any override must assign tvWalletDeposit,
        // which showData writes to.
        setUpContent();
    }

    protected void setUpContent() {
        setContentView(R.layout.activity_home_deposit);
        setTitleHeader(getString(R.string.user_wallet_deposit));
        tvWalletDeposit = findViewById(R.id.tvWalletDeposit);
        findViewById(R.id.btRecharge).setOnClickListener(v -> {
            if (wallet != null) startActivity(RechargeListActivity.newIntent(this, wallet));
        });
        findViewById(R.id.btHistory).setOnClickListener(v -> startActivity(DepositHistoryActivity.newIntent(this)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a top-up shows the new balance.
        showProgressDialog();
        mPresenter.loadData();
    }

    @Override
    public void showData(WalletModel wallet) {
        hideProgressDialog();
        this.wallet = wallet;
        tvWalletDeposit.setText(VindotcomUtils.getFormatCurrency(wallet.getWallet()));
    }

    @Override
    public void showError(String message) {
        hideProgressDialog();
        // Retry reloads with the progress dialog shown again. The other choice closes the screen.
        showDialogMessageRetry(StringUtils.isEmpty(message) ? getString(R.string.error_network) : message, v -> {
            showProgressDialog();
            mPresenter.loadData();
        }, v -> finish());
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
