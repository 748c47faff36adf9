package vn.vallatec.taxi.driver.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.HomeDepositActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.RevenueWalletActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/**
 * Wallet hub: the deposit wallet and the revenue wallet balances, each opening its own screen.
 */
@AndroidEntryPoint
public class WalletActivity extends BaseActivity implements WalletContract.View {

    @Inject
    WalletContract.Presenter<WalletContract.View> mPresenter;
    private TextView tvWalletDeposit;
    private TextView tvWalletRevenue;
    private WalletModel wallet;

    public static Intent newIntent(Context context) {
        return new Intent(context, WalletActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        setTitleHeader(getString(R.string.user_wallet));
        mPresenter.onAttach(this);
        tvWalletDeposit = findViewById(R.id.tvWalletDeposit);
        tvWalletRevenue = findViewById(R.id.tvWalletRevenue);
        findViewById(R.id.llWalletDeposit).setOnClickListener(v -> startActivity(HomeDepositActivity.newIntent(this)));
        findViewById(R.id.llWalletRevenue).setOnClickListener(v -> {
            if (wallet != null) startActivity(RevenueWalletActivity.newIntent(this, wallet.getIncome()));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showProgressDialog();
        mPresenter.loadData();
    }

    @Override
    public void showData(WalletModel wallet) {
        hideProgressDialog();
        this.wallet = wallet;
        tvWalletDeposit.setText(VindotcomUtils.getFormatCurrency(wallet.getWallet()));
        tvWalletRevenue.setText(VindotcomUtils.getFormatCurrency(wallet.getIncome()));
    }

    @Override
    public void showError(String message) {
        hideProgressDialog();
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
