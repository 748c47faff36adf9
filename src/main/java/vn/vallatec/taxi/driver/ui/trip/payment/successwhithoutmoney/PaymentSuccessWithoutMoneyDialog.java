/*
 * Shows a non-cancellable dialog after a trip is paid; it states the paid amount in bold and asks
 * the driver for the meter fare. Pressing the close icon validates the entered fare, shows a
 * progress dialog and hands the fare, with the trip's request id, to the presenter. The
 * presenter's callbacks hide the progress dialog and then either show an error or dismiss this
 * dialog. The presenter is attached in onAttach and detached in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.widget.currencyedittext.CurrencyEditText;

public class PaymentSuccessWithoutMoneyDialog extends Hilt_PaymentSuccessWithoutMoneyDialog implements PaymentSuccessWithoutMoneyContract.View {


    private CurrencyEditText etMoneyEstimate;
    private String requestId;

    @Inject
    PaymentSuccessWithoutMoneyContract.Presenter<PaymentSuccessWithoutMoneyContract.View> mPresenter;


    /**
     * Arguments travel in the fragment's Bundle under money_final and request_id, and onCreateView
     * reads them back. setCancelable(false) keeps back presses and outside taps from closing the
     * dialog.
     */
    public static PaymentSuccessWithoutMoneyDialog newInstance(double _moneyFinal, String _requestId) {
        PaymentSuccessWithoutMoneyDialog paymentSuccessWithoutMoneyDialog = new PaymentSuccessWithoutMoneyDialog();
        paymentSuccessWithoutMoneyDialog.setCancelable(false);

        Bundle bundle = new Bundle();
        bundle.putDouble("money_final", _moneyFinal);
        bundle.putString("request_id", _requestId);
        paymentSuccessWithoutMoneyDialog.setArguments(bundle);
        return paymentSuccessWithoutMoneyDialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Uses mPresenter right after the base class's onAttach, so the field must already be
        // injected by then.
        mPresenter.onAttach(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View _root = inflater.inflate(R.layout.dialog_payment_success_without_money, container, false);
        TextView tvMessage = _root.findViewById(R.id.tvMessage);
        etMoneyEstimate = _root.findViewById(R.id.etMoneyEstimate);
        View ivClose = _root.findViewById(R.id.ivClose);
        // The close icon does not dismiss directly; it submits the fare, and the dialog closes
        // itself in showData.
        ivClose.setOnClickListener(v -> {
            requestUpdateMoneyEstimate();
        });
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(ivClose, mPresenter.getCacheDataModel().getColorButtonDefault());

        Bundle _bundle = getArguments();

        double moneyFinal = _bundle.getDouble("money_final");
        requestId = _bundle.getString("request_id");

        // the amount starts right after the fixed message prefix
        int startMoney = 49;
        String strMoney = VindotcomUtils.getFormatCurrency(moneyFinal);
        // For a formatted amount of 7 characters, the bold span covers characters 49 up to, but
        // not including, 56.
        int endMoney = startMoney + strMoney.length();

        Spannable textToSpan = new SpannableString("Chuyến đi được thanh toán thành công với số tiền " + strMoney + ". " +
                "Vui lòng nhập cước phí trên đồng hồ để hệ thống xác định phụ phí chuyến đi.");
        textToSpan.setSpan(new StyleSpan(Typeface.BOLD), startMoney, endMoney, 33);

        tvMessage.setText(textToSpan);

        return _root;
    }

    private void requestUpdateMoneyEstimate() {
        // The raw value must exceed 1000: a value of 1000 is rejected and 1001 is sent.
        if (etMoneyEstimate.getRawValue() <= 1000) {
            Toast.makeText(mContext, "Vui lòng nhập cước phí chuyến đi", Toast.LENGTH_LONG).show();
            mContext.hideProgressDialog();
            return;
        }

        mContext.showProgressDialog();
        mPresenter.updateMoneyEstimate(requestId, etMoneyEstimate.getRawValue());
    }

    @Override
    public void showError(String _msg) {
        mContext.hideProgressDialog();
        // A null or empty message, as sent when the request itself fails, falls back to the
        // network-error string.
        mContext.showDialogMessage(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg);
    }

    @Override
    public void showData(DataParser<?> _data) {
        mContext.hideProgressDialog();

        // dismissAllowingStateLoss still closes the dialog if the response arrives after the
        // host's state was saved.
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        // Pairs with the onAttach call, so the presenter is released from this dialog when the
        // dialog is destroyed.
        mPresenter.onDetach();
        super.onDestroy();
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
