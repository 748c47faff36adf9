/*
 * Confirms a deposit top-up paid from the driver's income balance. It reads the wallet, billing
 * and amount passed by newIntent, shows the amount and both balances, and asks for the wallet
 * password through a dialog. The password comes back through onDataReceiverDialog, which calls the
 * presenter's topUpFromIncome with the billing id and amount. The result arrives in
 * showDataTopUpDone, which shows a toast on failure or a success dialog, and closing that dialog
 * returns to the wallet screen. The presenter is attached in onCreate and detached in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.CallWithdrawModel;
import vn.vallatec.taxi.driver.data.models.wallet.CheckTopUp;
import vn.vallatec.taxi.driver.data.models.wallet.TopUpDepositModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.wallet.WalletActivity;
import vn.vallatec.taxi.driver.ui.wallet.confirmpass.ConfirmPassWalletDialog;
import vn.vallatec.taxi.driver.ui.wallet.successdialog.WalletSuccessfullyDialog;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class RechargeDepositByIncomeActivity extends Hilt_RechargeDepositByIncomeActivity
        implements OnDialogClickListener, RechargeDepositTopUpContract.View {
    @Inject
    RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View> mPresenter;


    /**
     * The extra keys "data", "billing" and "amount" must match the keys read in onCreate, which
     * casts both models back from Serializable extras.
     */
    public static Intent newIntent(Context context, WalletModel data, BillingModel billing, double amount) {
        Intent intent = new Intent(context, RechargeDepositByIncomeActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("billing", billing);
        intent.putExtra("amount", amount);
        return intent;
    }

    /**
     * Kept in fields because onDataReceiverDialog needs the billing id and amount long after
     * onCreate has returned.
     */
    private BillingModel billing;
    private double amount;

    TextView txtAmount;
    TextView txtAmountWallet;
    TextView txtAmountIncome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confirm_deposit_layout);

        setTitleHeader("Xác nhận");

        // Attached before the null check, so the early finish path still pairs with the onDetach
        // call in onDestroy.
        mPresenter.onAttach(this);

        WalletModel data = (WalletModel) getIntent().getSerializableExtra("data");
        billing = (BillingModel) getIntent().getSerializableExtra("billing");
        // Defaults to 0 when the extra is absent, so the screen then shows and submits a zero
        // amount.
        amount = getIntent().getDoubleExtra("amount", 0);

        // Without both models nothing can be shown or submitted, so the screen closes at once and
        // the return skips the view lookups.
        if (data == null || billing == null) {
            finish();
            return;
        }

        txtAmount = (TextView) findViewById(R.id.txt_amount);
        txtAmountWallet = (TextView) findViewById(R.id.txt_amount_deposit);
        // txtAmountWallet is bound to txt_amount_deposit and txtAmountIncome to txt_amount_wallet;
        // the texts set below follow these bindings.
        txtAmountIncome = (TextView) findViewById(R.id.txt_amount_wallet);

        View ivConfirm = (View) findViewById(R.id.btn_pay_now);
        // Tapping pay only opens the password dialog; the request itself is sent after the dialog
        // reports code 7.
        ivConfirm.setOnClickListener(v -> {
            ConfirmPassWalletDialog.newInstance().showDialogFragment(getSupportFragmentManager(), "");
        });

        // Colors the button with the cached default button color from the presenter's data model.
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(ivConfirm, mPresenter.getCacheDataModel().getColorButtonDefault());

        txtAmount.setText(VindotcomUtils.getFormatCurrency(amount));
        txtAmountIncome.setText("Số dư VND " + VindotcomUtils.getFormatCurrency(data.getIncome()));
        txtAmountWallet.setText("Số dư VND " + VindotcomUtils.getFormatCurrency(data.getWallet()));
    }

    @Override
    public void showDataCheckTopUp(CheckTopUp _data) {

    }

    @Override
    public void showDataTopUp(TopUpDepositModel _data) {

    }

    @Override
    public void showDataTopUpDone(DataParser<?> _data) {
        // A null parser means no response, so the generic network error is shown.
        if (_data == null) {
            Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_SHORT).show();
        } else if (!_data.isNotError() || !_data.isDataNotEmpty()) {
            Toast.makeText(this, !StringUtils.isEmpty(_data.getMessage()) ? _data.getMessage() :
                    getString(R.string.error_network), Toast.LENGTH_SHORT).show();
        } else {

            // The payload is cast to CallWithdrawModel, so a successful response must carry that
            // type or this throws ClassCastException; its date, wallet and money feed the success
            // dialog.
            WalletSuccessfullyDialog.newInstance(((CallWithdrawModel) _data.getData()).getDate(),
                    ((CallWithdrawModel) _data.getData()).getWallet(),
                    ((CallWithdrawModel) _data.getData()).getMoney(),
                    2)
                    .showDialogFragment(getSupportFragmentManager(), "");

        }
    }

    @Override
    public void showErrorTopUp(String _msg) {

    }

    @Override
    public void onDataReceiverDialog(int resultCode, Object... data) {
        // 5: success dialog closed, 7: wallet password confirmed (passed in data[0])
        if (resultCode == 5) {
            // CLEAR_TOP removes the screens above an existing wallet screen in the back stack
            // instead of stacking a new one on top.
            Intent intent = WalletActivity.newIntent(this);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (resultCode == 7) {
            // data[0] must be a String; the password is sent with the stored billing id and
            // amount.
            String pass = (String) data[0];
            mPresenter.topUpFromIncome(billing.getId(), amount, pass);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the onAttach call in onCreate and runs before the base teardown.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
