/*
 * Non-cancelable dialog that asks the user to confirm a payment, showing the final amount and a
 * message chosen by billing group. newInstant puts the BillingModel and amount in the arguments
 * bundle. onCreateView reads them and keeps the model in a field, and onClick hands the model to
 * the host with code 1 when confirm is pressed. onAttach stores the host as the listener only if
 * it implements OnDialogClickListener.
 */
package vn.vallatec.taxi.driver.ui.trip.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialog;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

@AndroidEntryPoint
public class PaymentConfirmDialog extends BaseDialog implements View.OnClickListener {
    @Inject
    DataManager dataManager;
    /**
     * Null when the host context is not an OnDialogClickListener; confirm then only dismisses.
     */
    private OnDialogClickListener listener;
    /**
     * Set in onCreateView and read by onClick, so a confirm click passes on the model this view
     * was built from.
     */
    private BillingModel billingModel;

    public static PaymentConfirmDialog newInstant(BillingModel billingModel, double moneyFinal) {
        PaymentConfirmDialog dialog = new PaymentConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("billing", billingModel);
        bundle.putDouble("money_final", moneyFinal);
        dialog.setArguments(bundle);
        return dialog;
    }

    public PaymentConfirmDialog() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnDialogClickListener) listener = (OnDialogClickListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm_payment, container, false);
        Bundle bundle = getArguments();
        billingModel = (BillingModel) bundle.getSerializable("billing");
        // A missing amount shows as 0.
        double moneyFinal = bundle.getDouble("money_final", 0);
        TextView tvDialogMessage = view.findViewById(R.id.tvDialogMessage);
        TextView tvDialogTitle = view.findViewById(R.id.tvDialogTitle);


        // Group 5 gets its own title and a message saying the payment request goes to the
        // customer. Every other group keeps the layout's title and gets a message saying the trip
        // is paid automatically. A null billing model throws here.
        if (billingModel.getGroupId() == 5) {
            tvDialogTitle.setText("Xác nhận thanh toán");
            tvDialogMessage.setText("Yêu cầu thanh toán sẽ được gửi đến khách hàng.  Vui lòng kiểm tra và xác nhận lại thông tin thanh toán để tranh phát sinh khiếu nại từ khách hàng.");

        } else {
            tvDialogMessage.setText("Chuyến đi sẽ được thanh toán tự động.  Vui lòng kiểm tra và xác nhận lại thông tin thanh toán để tránh phát sinh khiếu nại từ khách hàng.");
        }

        TextView tvDialogMoneyFinal = view.findViewById(R.id.tvDialogMoneyFinal);
        Button btClose = view.findViewById(R.id.btDialogClose);

        // Formatting is left entirely to VindotcomUtils, and the amount is passed on unchanged.
        tvDialogMoneyFinal.setText(VindotcomUtils.getFormatCurrency(moneyFinal));
        btClose.setOnClickListener(this);
        Button btConfirm = view.findViewById(R.id.btDialogConfirm);
        btConfirm.setOnClickListener(this);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btConfirm, dataManager.getCacheDataModel().getColorButtonDefault());
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btDialogClose:
                dismissAllowingStateLoss();
                break;
            case R.id.btDialogConfirm:
                // Notifies before dismissing, so the host receives code 1 and the model while the
                // dialog closes; with no listener the dialog still closes.
                if (listener != null) listener.onDataReceiverDialog(1, billingModel);
                dismissAllowingStateLoss();
                break;
            default:
        }
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
