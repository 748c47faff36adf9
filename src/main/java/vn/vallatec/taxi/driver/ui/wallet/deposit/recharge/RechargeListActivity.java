/*
 * Lets a driver pick a deposit method and an amount, then moves on to the flow for that method.
 * onCreate reads the WalletModel extra, wires the method list, the quick-amount buttons and the
 * continue button, and asks the presenter to load data. showData then sets the amount limits,
 * stores the revenue wallet and fills the adapter. next validates through checkValid and branches
 * on the selected billing id: ids 10, 11 and 5 start an activity directly, id 4 first asks the
 * presenter for a top-up URL and continues in showDataVnPayTopUp, and any other id shows a toast.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.TopUpDepositModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletSettingModel;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByIncomeActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByMomoActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByVNPayActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByZaloPayActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.InputMoneyLayout;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

@AndroidEntryPoint
public class RechargeListActivity extends Hilt_RechargeListActivity implements View.OnClickListener, RechargeDepositContract.View {
    @Inject
    PaymentRechargeAdapter adapter;
    @Inject
    RechargeDepositContract.Presenter<RechargeDepositContract.View> mPresenter;

    private InputMoneyLayout inputMoney;
    /**
     * Revenue wallet from the last successful load, with its wallet value replaced by the one from
     * the intent. It is null until showData runs.
     */
    private WalletModel revenue;
    /**
     * Wallet handed in through newIntent and read back in onCreate.
     */
    private WalletModel data;

    public static Intent newIntent(Context context, WalletModel wallet) {
        Intent intent = new Intent(context, RechargeListActivity.class);
        // The key "data" must match the lookup in onCreate, and WalletModel travels as a
        // Serializable extra.
        intent.putExtra("data", wallet);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = (WalletModel) getIntent().getSerializableExtra("data");
        // Without the extra, onCreate stops before the layout is set and before the presenter is
        // attached.
        if (data == null) {
            return;
        }
        setTitleHeader("Nạp tiền vào ví");
        setContentView(R.layout.activity_recharge_list_deposit);
        // Attached before loadData runs so the load results have a view to reach.
        mPresenter.onAttach(this);
        RecyclerView rc_method_pay = findViewById(R.id.rc_method_pay);
        rc_method_pay.setLayoutManager(new LinearLayoutManager(this));
        rc_method_pay.setHasFixedSize(true);
        rc_method_pay.setAdapter(adapter);
        rc_method_pay.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rc_method_pay.addOnItemTouchListener(new RecyclerTouchListener(this, rc_method_pay, new RecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(View view, int position) {
                // The selection is tracked only in the adapter, and checkValid and next read it
                // back through getBillingSelected.
                adapter.updateSelectIndex(position);
            }

            @Override
            public void onRecyclerItemLongClick(View view, int position) {

            }
        }));
        findViewById(R.id.tv_amount_100).setOnClickListener(this);
        findViewById(R.id.tv_amount_200).setOnClickListener(this);
        findViewById(R.id.tv_amount_300).setOnClickListener(this);
        findViewById(R.id.clRoot).setOnClickListener(this);
        View btn_continue = findViewById(R.id.btn_continue);
        btn_continue.setOnClickListener(this);
        // The continue button's colour comes from the presenter's cached data model.
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btn_continue, mPresenter.getCacheDataModel().getColorButtonDefault());
        inputMoney = findViewById(R.id.inputMoney);
        inputMoney.setShowSuggest(false);
        // The input's own action also goes through next, so it gets the same validation as the
        // continue button.
        inputMoney.setListener(view -> next());
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_continue:
                next();
                break;
            case R.id.tv_amount_100:
                // Quick amounts set the raw value directly. setSelection(7) puts the cursor at
                // index 7, which must lie within the displayed text, or EditText throws
                // IndexOutOfBoundsException.
                inputMoney.getCurrencyEditText().setValue(100000L);
                inputMoney.getCurrencyEditText().setSelection(7);
                break;
            case R.id.tv_amount_200:
                inputMoney.getCurrencyEditText().setValue(200000L);
                inputMoney.getCurrencyEditText().setSelection(7);
                break;
            case R.id.tv_amount_300:
                inputMoney.getCurrencyEditText().setValue(300000L);
                inputMoney.getCurrencyEditText().setSelection(7);
                break;
            case R.id.clRoot:
                // Tapping the root area hides the keyboard from whichever view currently has
                // focus.
                KeyboardUtils.hideKeyboard(getCurrentFocus(), this);
                break;
        }
    }

    @Override
    public void showError(String _msg) {
        // Retry reruns the whole three-request load, and the other choice closes the screen. An
        // empty or null message falls back to the network error string.
        showDialogMessageRetry(
                StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg,
                view -> loadData(),
                view -> finish()
        );
    }

    @Override
    public void showData(WalletSettingModel.WalletSettingItem _setting, WalletModel _revenue, ArrayList<BillingModel> _billings) {
        // Min, max and step are cast to long, so any fraction is dropped, e.g. 50000.9 becomes
        // 50000.
        inputMoney.setDataIncomeValidate((long) _setting.getMoneyMin(), (long) _setting.getMoneyMax(), (long) _setting.getMoneyStep(), true);
        this.revenue = _revenue;
        // The freshly loaded revenue wallet takes its wallet value from the intent's model rather
        // than from the server response.
        this.revenue.setWallet(data.getWallet());
        // Appends to the adapter's list rather than replacing it.
        adapter.updateData(_billings);
    }

    private void loadData() {
        mPresenter.loadData();
    }

    private void next() {
        // checkValid rejects a missing selection, so getBillingSelected is non-null in every
        // branch below.
        if (checkValid()) {
            Intent intent;
            // Billing ids: 10 income wallet, 11 MoMo, 5 ZaloPay, 4 VNPay
            if (adapter.getBillingSelected().getId() == 10) {
                // Only this route receives the revenue wallet and the billing model along with the
                // amount; checkValid has already compared the amount with that wallet's income.
                intent = RechargeDepositByIncomeActivity.newIntent(this, revenue, adapter.getBillingSelected(), inputMoney.getRawValue());
            } else if (adapter.getBillingSelected().getId() == 11) {
                intent = RechargeDepositByMomoActivity.newIntent(this, inputMoney.getRawValue());
            } else if (adapter.getBillingSelected().getId() == 5) {
                intent = RechargeDepositByZaloPayActivity.newIntent(this, inputMoney.getRawValue());
            } else if (adapter.getBillingSelected().getId() == 4) {
                // This route returns without starting an activity, and showDataVnPayTopUp
                // continues once the presenter answers.
                topupVNPayCreate();
                return;
            } else {
                // Any other billing id keeps the driver on this screen.
                Toast.makeText(this, "Ch\u01b0a h\u00f4\u0303 tr\u01a1\u0323", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(intent);
        }
    }

    private boolean checkValid() {
        // The checks run in order and stop at the first failure, so only one message is shown.
        if (adapter.getBillingSelected() == null) {
            showDialogMessage("Vui lòng chọn phương thức kí quỹ");
            return false;
        }
        // Zero or negative amounts are rejected before the range check.
        if (inputMoney.getRawValue() <= 0) {
            Toast.makeText(this, "Vui lo\u0300ng nh\u00e2\u0323p s\u00f4\u0301 ti\u00ea\u0300n", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!inputMoney.checkMoney()) {
            Toast.makeText(this, "S\u00f4\u0301 ti\u00ea\u0300n kh\u00f4ng h\u01a1\u0323p l\u00ea\u0323.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only billing id 10 is limited by the revenue balance. For example, an income of 150000
        // with an entry of 200000 is rejected for id 10, while other methods accept it. The check
        // is skipped while revenue is still null.
        if (revenue != null && inputMoney.getRawValue() > revenue.getIncome() && adapter.getBillingSelected() != null && adapter.getBillingSelected().getId() == 10) {
            Toast.makeText(this, "Số tiền nạp lớn hơn số dư ví doanh thu.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void topupVNPayCreate() {
        // The progress dialog stays up until showDataVnPayTopUp hides it, which it does on both
        // success and failure.
        showProgressDialog();
        mPresenter.createTopUpVnPay(inputMoney.getRawValue());
    }

    @Override
    public void showDataVnPayTopUp(DataParser<ArrayList<TopUpDepositModel>> _data) {
        hideProgressDialog();
        // Null means the request itself failed. Retry reads the amount currently in the input
        // again rather than reusing the earlier value.
        if (_data == null) {
            showDialogMessageRetry(
                    getString(R.string.error_network),
                    view -> topupVNPayCreate(),
                    view -> finish());
            return;
        }
        // Requires both a success flag and a non-empty list before it reads the first item's URL.
        if (_data.isNotError() && _data.isDataNotEmpty()) {
            startActivity(RechargeDepositByVNPayActivity.newIntent(this, _data.getData().get(0).getUrl(), "Na\u0323p ti\u00ea\u0300n b\u0103\u0300ng VNPay"));
        } else {
            showDialogMessageRetry(
                    !StringUtils.isEmpty(_data.getMessage()) ? _data.getMessage() : getString(R.string.error_network),
                    view -> topupVNPayCreate(),
                    view -> finish()
            );
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base class tears the activity down.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
