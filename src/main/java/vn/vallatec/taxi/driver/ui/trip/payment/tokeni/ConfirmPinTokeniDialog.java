/*
 * Asks for a card PIN and hands it to the hosting InvoiceActivity. newInstant stores the request
 * id, the prompt, the wrong-PIN flag and text, and the billing id in the arguments. onCreateView
 * shows the prompt, shows the wrong-PIN text only when the flag is set, tints the confirm button
 * from the DataManager cache and wires both buttons. Confirm checks that the PIN is not blank,
 * calls payByTokenization and closes; cancel only closes.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.tokeni;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * Thanh toán thẻ đã liên kết cần PIN: nhập PIN rồi gửi lại yêu cầu kèm PIN (payment/by-tokenization).
 */
@AndroidEntryPoint
public class ConfirmPinTokeniDialog extends Hilt_ConfirmPinTokeniDialog {
    /**
     * Used only to read the cached default button color in onCreateView.
     */
    @Inject
    DataManager dataManager;

    public static ConfirmPinTokeniDialog newInstant(String requestId, String confirmMessage, boolean isPinWrong, String pinWrongMessage, int billingId) {
        ConfirmPinTokeniDialog dialog = new ConfirmPinTokeniDialog();
        // Not cancelable, so back and outside taps don't close it.
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("request_id", requestId);
        bundle.putString("confirm_message", confirmMessage);
        bundle.putBoolean("pin_wrong", isPinWrong);
        bundle.putString("pin_wrong_message", pinWrongMessage);
        bundle.putInt("billing_id", billingId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm_pin_tokeni, container, false);
        // Without arguments, the request id falls back to "" and the billing id to 0.
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        String requestId = bundle.getString("request_id", "");
        int billingId = bundle.getInt("billing_id", 0);
        // A null or empty prompt shows as blank text.
        String confirmMessage = bundle.getString("confirm_message");
        ((TextView) view.findViewById(R.id.tvPinMessage)).setText(StringUtils.isEmpty(confirmMessage) ? "" : confirmMessage);
        TextView tvPinWrong = view.findViewById(R.id.tvPinWrong);
        // When the flag is false, the wrong-PIN view keeps its layout visibility.
        if (bundle.getBoolean("pin_wrong", false)) {
            tvPinWrong.setText(bundle.getString("pin_wrong_message"));
            tvPinWrong.setVisibility(View.VISIBLE);
        }
        EditText etPin = view.findViewById(R.id.etPin);
        // Cancel closes without telling the host, so no payment is sent.
        view.findViewById(R.id.btPinCancel).setOnClickListener(v -> dismissAllowingStateLoss());
        Button btConfirm = view.findViewById(R.id.btPinConfirm);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btConfirm, dataManager.getCacheDataModel().getColorButtonDefault());
        btConfirm.setOnClickListener(v -> {
            String pin = etPin.getText().toString().trim();
            // A blank PIN after trimming only flags the field; the dialog stays open.
            if (StringUtils.isEmpty(pin)) {
                etPin.setError(getString(R.string.tokeni_pin_hint));
                return;
            }
            // Số tiền gửi kèm là phụ phí của hóa đơn đang thanh toán.
            if (mContext instanceof InvoiceActivity) ((InvoiceActivity) mContext).payByTokenization(requestId, pin, billingId);
            // Closes even when mContext is not an InvoiceActivity, in which case the PIN is not
            // forwarded.
            dismissAllowingStateLoss();
        });
        return view;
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
