/*
 * Shows the driver's revenue wallet. The total passed in the intent is shown first, and the
 * withdrawn and pending amounts appear once the presenter returns wallet data. The activity
 * attaches itself to the presenter in onCreate and detaches in onDestroy. Each resume and each
 * sync tap reloads the data, and the result arrives through showData or showError. Withdraw first
 * fetches the bank list and then opens the withdraw screen with the last loaded wallet.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.BankModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenueActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

@AndroidEntryPoint
public class RevenueWalletActivity extends Hilt_RevenueWalletActivity implements View.OnClickListener, RevenueWalletContract.View {

    @Inject
    RevenueWalletContract.Presenter<RevenueWalletContract.View> mPresenter;

    private TextView tvWalletRevenue, tvMoneyWithdraw, tvMoneyPending;
    /**
     * Set by showData and passed to the withdraw screen, so it holds the latest reload result.
     */
    private WalletModel data;

    /**
     * The revenue travels as a double extra under the key that onCreate reads back.
     */
    public static Intent newIntent(Context context, double revenue) {
        Intent intent = new Intent(context, RevenueWalletActivity.class);
        intent.putExtra("revenue_money", revenue);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_wallet);

        // -1 marks a missing extra, so a launch without revenue closes the screen before the
        // presenter is attached or any views are bound.
        double revenue = getIntent().getDoubleExtra("revenue_money", -1);
        if (revenue == -1) {
            finish();
            return;
        }

        mPresenter.onAttach(this);

        setTitleHeader(getString(R.string.revenue_wallet));

        findViewById(R.id.tvHistory).setOnClickListener(this);
        findViewById(R.id.tvWithdrawMoney).setOnClickListener(this);
        tvWalletRevenue = findViewById(R.id.tvWalletRevenue);
        // Shows the passed-in total at once; showData later replaces it with the income from the
        // server.
        tvWalletRevenue.setText(VindotcomUtils.getFormatCurrency(revenue));
        tvMoneyWithdraw = findViewById(R.id.tvMoneyWithdraw);
        tvMoneyPending = findViewById(R.id.tvMoneyPending);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvWithdrawMoney) {
            loadBanks();
        } else if (v.getId() == R.id.tvHistory) {
            startActivity(RevenueHistoryActivity.newIntent(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallet, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menuSync) {
            loadData();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so coming back from withdraw or history shows
        // fresh amounts.
        loadData();
    }

    @Override
    public void showError(String _msg) {
        // A null or empty message, which the presenter sends on a thrown error, falls back to the
        // network error text. Retry reloads the data, and the other button closes the screen.
        showDialogMessageRetry(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg,
                v -> loadData(), v -> finish());
    }

    @Override
    public void showData(WalletModel _data) {
        data = _data;
        tvWalletRevenue.setText(VindotcomUtils.getFormatCurrency(_data.getIncome()));
        tvMoneyWithdraw.setText(VindotcomUtils.getFormatCurrency(data.getIncomeWithdraw()));
        tvMoneyPending.setText(VindotcomUtils.getFormatCurrency(data.getIncomePending()));
    }

    @Override
    public void showDataBanks(DataParser<ArrayList<BankModel>> _data) {
        // Closes the progress dialog that loadBanks opened, whatever the outcome.
        hideProgressDialog();
        // _data is null when the request failed
        if (_data != null && _data.isNotError()) {
            if (_data.isDataNotEmpty()) {
                startActivity(WithdrawRevenueActivity.newIntent(this, data, _data.getData()));
            } else {
                // An empty bank list shows a toast instead of opening the withdraw screen.
                Toast.makeText(this, "Ch\u01b0a co\u0301 ng\u00e2n ha\u0300ng li\u00ean k\u00ea\u0301t", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Shows the server message when one exists; otherwise it shows the generic server
            // error text.
            Toast.makeText(this, (_data != null && !StringUtils.isEmpty(_data.getMessage())) ? _data.getMessage() : getString(R.string.error_server), Toast.LENGTH_SHORT).show();
        }
    }

    private void loadBanks() {
        // The dialog stays up until showDataBanks hides it.
        showProgressDialog();
        mPresenter.loadBanks();
    }

    private void loadData() {
        mPresenter.loadData();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
