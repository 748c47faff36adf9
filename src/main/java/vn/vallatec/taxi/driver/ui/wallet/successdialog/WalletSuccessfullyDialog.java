/*
 * Shows a full-screen confirmation for a completed wallet transaction. newInstance packs the
 * values into the argument Bundle, and onCreateView reads them back. The Back key is consumed and
 * isCancel returns false, so the close icon is the exit shown here. That icon notifies the host
 * when the host implements OnDialogClickListener, then dismisses. The type argument picks the
 * wallet title, and both amounts are formatted as currency.
 */
package vn.vallatec.taxi.driver.ui.wallet.successdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class WalletSuccessfullyDialog extends Hilt_WalletSuccessfullyDialog {
    /**
     * Set in onAttach only when the host context implements the interface; otherwise it stays null
     * and the close click only dismisses.
     */
    OnDialogClickListener listener;


    /**
     * Stores every value in the arguments Bundle so it outlives re-creation: money goes under
     * "money" and moneyWithdrawOrRecharge under "withdraw_recharge", which are the keys
     * onCreateView reads back.
     */
    public static WalletSuccessfullyDialog newInstance(String time, double moneyWithdrawOrRecharge, double money, int type) {
        WalletSuccessfullyDialog dialog = new WalletSuccessfullyDialog();
        Bundle bundle = new Bundle();
        bundle.putString("time", time);
        bundle.putDouble("money", money);
        bundle.putDouble("withdraw_recharge", moneyWithdrawOrRecharge);
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnDialogClickListener)
            this.listener = (OnDialogClickListener) context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Returning true for KEYCODE_BACK marks the event as handled, so Back does nothing; every
        // other key returns false and gets default handling.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_wallet_successfully, container, false);
        TextView tvDateTime = v.findViewById(R.id.tvDateTime);
        TextView tvRevenueBalance = v.findViewById(R.id.tvRevenueBalance);
        TextView tvMoney = v.findViewById(R.id.tvMoney);
        TextView tvRevenueTitle = v.findViewById(R.id.tvRevenueTitle);
        v.findViewById(R.id.ivClose).setOnClickListener(v1 -> {
            if (listener != null)
                listener.onDataReceiverDialog(5);
            // Allowing state loss lets the click dismiss even after the host has saved its state,
            // where a plain dismiss could throw.
            dismissAllowingStateLoss();
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing type defaults to 1, which gets the revenue title; any other value, such as
            // 2, gets the fixed text instead.
            int type = bundle.getInt("type", 1);
            if (type == 1) {
                tvRevenueTitle.setText(R.string.revenue_wallet);
            } else {
                tvRevenueTitle.setText("Ví kí quỹ");
            }
            String time = bundle.getString("time", "");
            double money = bundle.getDouble("money", 0);
            double moneyWithdrawOrRecharge = bundle.getDouble("withdraw_recharge", 0);
            tvDateTime.setText(time);
            // The balance line shows the "withdraw_recharge" value after the balance label, while
            // tvMoney below shows the "money" value.
            tvRevenueBalance.setText(getString(R.string.balance) + " " + VindotcomUtils.getFormatCurrency(moneyWithdrawOrRecharge));
            tvMoney.setText(VindotcomUtils.getFormatCurrency(money));
        }
        return v;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
