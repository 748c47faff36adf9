package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.confirm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.BankModel;
import vn.vallatec.taxi.driver.ui.wallet.confirmpass.ConfirmPassWalletDialog;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenueActivity;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/**
 * Second withdrawal step: shows the checked amount and the bank, then asks for the wallet
 * password; the activity sends the withdrawal when the password is confirmed.
 */
public class WithdrawRevenueConfirmFragment extends Fragment {

    private WithdrawRevenueActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (WithdrawRevenueActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_withdraw_money_revenue_confirm, container, false);
        BankModel bank = activity.getBankSelected();
        ((TextView) v.findViewById(R.id.tvMoney)).setText(VindotcomUtils.getFormatCurrency(activity.getCheckMoneyWithdraw().getMoney()));
        ((TextView) v.findViewById(R.id.tvBankName)).setText(bank.getBankName());
        ((TextView) v.findViewById(R.id.tvBankNumber)).setText(bank.getAccountNumber());
        ImageLoader.imageBilling(activity, bank.getLogo(), (ImageView) v.findViewById(R.id.ivBankIcon));
        v.findViewById(R.id.btConfirm).setOnClickListener(view ->
                ConfirmPassWalletDialog.newInstance().showDialogFragment(activity.getSupportFragmentManager(), ""));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setVisibleMenu(false);
    }
}
