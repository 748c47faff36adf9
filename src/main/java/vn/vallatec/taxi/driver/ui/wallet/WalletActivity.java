package vn.vallatec.taxi.driver.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.ui.wallet.deposit.HomeDepositActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.RevenueWalletActivity;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/**
 * Wallet hub: the deposit screen's loading with both balances, each opening its own screen.
 */
@AndroidEntryPoint
public class WalletActivity extends HomeDepositActivity {

    private TextView tvWalletRevenue;

    public static Intent newIntent(Context context) {
        return new Intent(context, WalletActivity.class);
    }

    @Override
    protected void setUpContent() {
        // Replaces the deposit layout. super.onCreate calls this after attaching the presenter, so
        // loading and errors are handled by the parent.
        setContentView(R.layout.activity_wallet);
        setTitleHeader(getString(R.string.user_wallet));
        // Must be assigned here, because the parent's showData writes to it.
        tvWalletDeposit = findViewById(R.id.tvWalletDeposit);
        tvWalletRevenue = findViewById(R.id.tvWalletRevenue);
        findViewById(R.id.llWalletDeposit).setOnClickListener(v -> startActivity(HomeDepositActivity.newIntent(this)));
        findViewById(R.id.llWalletRevenue).setOnClickListener(v -> {
            // Ignored until the first successful load sets wallet.
            if (wallet != null) startActivity(RevenueWalletActivity.newIntent(this, wallet.getIncome()));
        });
    }

    @Override
    public void showData(WalletModel wallet) {
        super.showData(wallet);
        // super.showData hides the progress dialog and stores wallet before this line runs.
        tvWalletRevenue.setText(VindotcomUtils.getFormatCurrency(wallet.getIncome()));
    }
}
