/*
 * Screen where the user enters an amount to withdraw, which is checked locally and then by the
 * server before moving to the confirm destination. It depends on its host WithdrawRevenueActivity
 * for the wallet, the selected bank, progress and retry dialogs, and navigation, and on the
 * injected presenter for network calls. onCreateView attaches the presenter, wires both the input
 * and the Next button to next(), and requests the settings that bound the input. onResume
 * refreshes the balance and bank shown. next() validates the amount and calls checkMoney(), and
 * the result comes back through showDataCheckMoney, which either navigates or shows a toast.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.BankModel;
import vn.vallatec.taxi.driver.data.models.wallet.CheckMoneyWithdrawModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletSettingModel;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenueActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.InputMoneyLayout;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

@AndroidEntryPoint
public class WithdrawRevenueCheckFragment extends Hilt_WithdrawRevenueCheckFragment
        implements View.OnClickListener, WithdrawRevenueCheckContract.View {
    /**
     * Set only in onAttach and cast without a type check, so hosting this fragment in another
     * activity throws ClassCastException.
     */
    private WithdrawRevenueActivity activity;
    private InputMoneyLayout inputMoney;
    /**
     * Read once from the host in onCreateView. Its withdrawable income is shown as the balance and
     * is also the upper limit that next() enforces.
     */
    private WalletModel wallet;
    /**
     * Re-read from the host on every onResume, so a bank chosen while this screen was paused is
     * shown when the user returns.
     */
    private BankModel bankSelected;
    private TextView tvBalance;
    private TextView tvBankName;
    private TextView tvBankNumber;
    private ImageView ivBankIcon;

    @Inject
    WithdrawRevenueCheckContract.Presenter<WithdrawRevenueCheckContract.View> mPresenter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (WithdrawRevenueActivity) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attached with each view, as onDestroyView detaches it: a view recreated on coming back
        // from the confirm step loads its settings again.
        mPresenter.onAttach(this);
        View v = inflater.inflate(R.layout.fragment_withdraw_money_revenue, container, false);

        View btNext = v.findViewById(R.id.btNext);
        btNext.setOnClickListener(this);

        // Colours the Next button from the presenter's cached data model, which works here because
        // injection has already set mPresenter.
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btNext, mPresenter.getCacheDataModel().getColorButtonDefault());

        inputMoney = v.findViewById(R.id.inputMoney);
        // onAttach runs before onCreateView, so activity is already set here.
        wallet = activity.getWallet();

        tvBalance = v.findViewById(R.id.tvBalance);
        tvBankName = v.findViewById(R.id.tvBankName);
        tvBankNumber = v.findViewById(R.id.tvBankNumber);
        ivBankIcon = v.findViewById(R.id.ivBankIcon);

        // The input's own action runs the same validation as tapping Next.
        inputMoney.setListener(view -> next());

        View root = v.findViewById(R.id.clRoot);
        // Tapping the background dismisses the keyboard.
        root.setOnClickListener(view -> {
            KeyboardUtils.hideKeyboard(activity.getCurrentFocus(), activity);
        });

        // Settings arrive asynchronously through showData, so until then setDataIncomeValidate has
        // not been called on the input.
        loadSetting();

        return v;
    }

    @Override
    public void showError(String _msg) {
        // An empty message falls back to the generic network error. The dialog's retry action
        // reloads the settings, and its other action closes the host activity.
        activity.showDialogMessageRetry(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg, v1 -> {
            loadSetting();
        }, v1 -> activity.finish());
    }

    @Override
    public void showData(WalletSettingModel _settings) {
        WalletSettingModel.WalletSettingItem setting = _settings.getIncome();
        // Min, max and step are cast to long before being handed to the input for validation.
        inputMoney.setDataIncomeValidate((long) setting.getMoneyMin(), (long) setting.getMoneyMax(), (long) setting.getMoneyStep(), false);
    }

    @Override
    public void showDataCheckMoney(CheckMoneyWithdrawModel _obj) {
        // Hides the progress that checkMoney() showed, whatever the outcome.
        activity.hideProgressDialog();

        // Only error code 0 counts as success. A null result means the request itself failed.
        if (_obj != null && _obj.getError() == 0) {
            KeyboardUtils.hideKeyboard(inputMoney.getCurrencyEditText(), getActivity());
            // Stores the result on the host activity before navigating to the confirm destination.
            activity.setCheckMoneyWithdraw(_obj);
            activity.getNavController().navigate(R.id.action_withdrawMoneyRevenueFragment_to_withdrawMoneyRevenueConfirmFragment);

        } else {
            // Falls back to the generic network error when there is no result or its message is
            // empty.
            String mess = _obj == null || StringUtils.isEmpty(_obj.getMessage()) ? getString(R.string.error_network) : _obj.getMessage();
            Toast.makeText(activity, mess, Toast.LENGTH_SHORT).show();
        }
    }


    private void loadSetting() {
        mPresenter.loadSetting();
    }

    private void checkMoney() {
        // The progress is hidden again in showDataCheckMoney, which the presenter calls on both
        // success and failure.
        activity.showProgressDialog();
        mPresenter.checkMoneyWithdraw(inputMoney.getRawValue());
    }

    private void updateData() {
        // Needs wallet and bankSelected. It runs only from onResume, after onCreateView has read
        // the wallet.
        tvBalance.setText(VindotcomUtils.getFormatCurrency(wallet.getIncomeWithdraw()));

        tvBankName.setText(bankSelected.getBankName());
        tvBankNumber.setText(bankSelected.getAccountName());
        ImageLoader.imageBilling(activity, bankSelected.getLogo(), ivBankIcon);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the host's header title and makes its menu visible each time the screen resumes.
        activity.setTitleHeader("Ru\u0301t vi\u0301");
        activity.setVisibleMenu(true);
        bankSelected = activity.getBankSelected();
        updateData();
    }

    @Override
    public void onClick(View view) {
        // Only the Next button is handled; other views' clicks are ignored.
        switch (view.getId()) {
            case R.id.btNext:
                next();
                break;
        }
    }

    private void next() {
        // The checks run in order and stop at the first failure: a non-positive amount, then one
        // the input's own check rejects, then one above the withdrawable income. For example, with
        // 200000 available, an entry of 300000 passes the first two checks, is stopped by the
        // third, and no request is sent.
        if (inputMoney.getRawValue() <= 0) {
            Toast.makeText(activity, "Vui lo\u0300ng nh\u00e2\u0323p s\u00f4\u0301 ti\u00ea\u0300n", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!inputMoney.checkMoney()) {
            Toast.makeText(activity, "S\u00f4\u0301 ti\u00ea\u0300n kh\u00f4ng h\u01a1\u0323p l\u00ea\u0323.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (inputMoney.getRawValue() > wallet.getIncomeWithdraw()) {
            Toast.makeText(activity, "Ba\u0323n kh\u00f4ng th\u00ea\u0309 ru\u0301t qua\u0301 s\u00f4\u0301 ti\u00ea\u0300n \u0111ang co\u0301", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only an amount that passes every local check reaches the server.
        checkMoney();
    }

    @Override
    public void onDestroyView() {
        // Paired with the attach in onCreateView, so each new view gets the presenter attached
        // afresh.
        mPresenter.onDetach();
        super.onDestroyView();
    }
}
