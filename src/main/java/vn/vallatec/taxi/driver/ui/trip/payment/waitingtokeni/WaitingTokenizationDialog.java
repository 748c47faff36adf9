/*
 * Shows a progress dialog while a tokenized card payment runs, then acts on the server reply.
 * Arguments packed by newInstance are read in onCreate, where both presenters are attached.
 * onViewCreated then fires the tokenization request only when callRequest is true. A reply that
 * needs confirmation hands off to ConfirmPinTokeniDialog and a paid reply notifies the listener.
 * Otherwise a countdown runs to the server deadline while the check-payment presenter polls, and a
 * status check is made at the end. Error and status results close the dialog, and onDestroy
 * cancels the timer and detaches both presenters.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CheckPaymentStatus;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.PaymentTokenizationModel;
import vn.vallatec.taxi.driver.data.models.QRCodeModel;
import vn.vallatec.taxi.driver.ui.base.dialog.NotifyDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.ErrorPaymentMCCDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.PaymentListener;
import vn.vallatec.taxi.driver.ui.trip.payment.tokeni.ConfirmPinTokeniDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentContract;
import vn.vallatec.taxi.driver.utils.DateUtil;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

@AndroidEntryPoint
public class WaitingTokenizationDialog extends Hilt_WaitingTokenizationDialog
        implements CheckPaymentContract.View, WaitingTokenizationContract.View {

    @Inject
    CheckPaymentContract.Presenter<CheckPaymentContract.View> mPresenter;
    @Inject
    WaitingTokenizationContract.Presenter<WaitingTokenizationContract.View> mTokenPresenter;

    private PaymentListener listener;
    private TextView tvMessage;
    private TextView tvTime;

    private CountDownTimer countDownTimer;
    private String requestId;
    private String pin;
    private boolean callRequest;
    private int billingId;
    private double money;

    /**
     * Packs every input into the fragment arguments so they are restored if the fragment is
     * re-created. setCancelable(false) stops back press and outside taps from dismissing the
     * dialog.
     */
    public static WaitingTokenizationDialog newInstance(String requestId, double money, String pin, int billingId, boolean callRequest) {
        WaitingTokenizationDialog dialog = new WaitingTokenizationDialog();
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("request_id", requestId);
        bundle.putDouble("money", money);
        bundle.putString("pin", pin);
        bundle.putInt("billing_id", billingId);
        bundle.putBoolean("call_request", callRequest);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * listener stays null unless the host context implements PaymentListener.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof PaymentListener) {
            listener = (PaymentListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            billingId = bundle.getInt("billing_id", 0);
            requestId = bundle.getString("request_id", "");
            money = bundle.getDouble("money", 0);
            pin = bundle.getString("pin", "");
            callRequest = bundle.getBoolean("call_request", false);
        }
        // Both presenters are attached here, before onViewCreated can start the request, so their
        // callbacks have a view to reach. The check presenter is then switched with setV2(true)
        // and bound to the trip request id.
        mTokenPresenter.onAttach(this);
        mPresenter.onAttach(this);
        mPresenter.setV2(true);
        mPresenter.setRequestId(requestId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View mView = inflater.inflate(R.layout.dialog_payment_progress, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        tvMessage = v.findViewById(R.id.tvMessage);
        tvTime = v.findViewById(R.id.tvTime);
        // When callRequest is false, no tokenization call is made here.
        if (callRequest) {
            mTokenPresenter.paymentTokenization(requestId, money, pin, billingId);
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

    /**
     * Every pause of this fragment reports a cancel with code 0, but only when a listener was
     * captured in onAttach.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (listener != null) {
            listener.onPaymentCancel(0);
        }
    }

    @Override
    public void showData(PaymentTokenizationModel _data) {
        int paymentConfirmRequired = _data.getPaymentConfirmRequired();
        String pinWrongMessage = _data.getPinWrongMessage();
        String confirmMessage = _data.getConfirmMessage();
        // A paymentConfirmRequired of 1 opens the PIN confirmation dialog, flagging a wrong PIN
        // whenever pinWrongMessage is non-empty, and then closes this dialog.
        if (paymentConfirmRequired == 1) { //1: Show confirm
            ConfirmPinTokeniDialog.newInstant(requestId, confirmMessage, !StringUtils.isEmpty(pinWrongMessage), pinWrongMessage, billingId)
                    .show(mContext.getSupportFragmentManager(), "WaitingConfirmMCCDialog");
            dismissAllowingStateLoss();
        } else {
            if (_data.getPaymentStatus() == 1) {//pin đúng -> thanh toán thành công
                listener.onPaymentSuccessfully(null);
            } else {
                // The pay request id is handed to the check presenter before either branch below
                // starts polling or a status check.
                mPresenter.setPayRequestId(_data.getPayRequestId());
                //timeCountdown trả về là unix time
                long currentTimMillis = VindotcomUtils.convertTimeUnixToLocal(_data.getTimeCountdown()) - System.currentTimeMillis();
                // A deadline already passed skips polling and the countdown and asks for the
                // status at once.
                if (currentTimMillis > 0) {
                    mPresenter.loadInterval(_data.getPollingInterval());
                    initCountdown(currentTimMillis);
                } else {
                    mPresenter.checkPaymentStatus(true);
                }
            }
        }
    }

    /**
     * Cancels any running timer so that only one countdown updates tvTime. The new timer ticks
     * every 1000 ms and passes the remaining milliseconds to the formatter.
     */
    private void initCountdown(long time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) {
                tvTime.setText(DateUtil.getTimeMediaFromDuration(l));
            }

            @Override
            public void onFinish() {
                // When time runs out, a final status check is requested and the polling interval
                // is removed.
                mPresenter.checkPaymentStatus(true);
                mPresenter.deleteInterval();
            }
        }.start();
    }

    @Override
    public void showDataTraceIdMCCSwipeCard(DataParser<ArrayList<QRCodeModel>> _data) {

    }

    @Override
    public void showDataQRCodeMCC(DataParser<?> _data, boolean isCancel) {

    }

    /**
     * Network failures show a short toast, while server errors open ErrorPaymentMCCDialog with the
     * server message and dialog type. In both cases this dialog then closes.
     */
    @Override
    public void showError(String _msg, int dialogType, boolean isErrorNetwork) {
        if (isErrorNetwork) {
            Toast.makeText(mContext, R.string.error_network, Toast.LENGTH_SHORT).show();
        } else {
            ErrorPaymentMCCDialog.newInstant(_msg, dialogType).showDialogFragment(mContext.getSupportFragmentManager(), ErrorPaymentMCCDialog.class.getSimpleName());
        }
        dismissAllowingStateLoss();
    }

    /**
     * Handles results from the check-payment presenter. With data, a nonzero error shows _msg and
     * closes the dialog. With error 0, a closing check closes it; otherwise it closes only when
     * the payment status string equals "1" and stays open for further polls.
     */
    @Override
    public void showDataCheckPaymentStatus(CheckPaymentStatus _data, int error, String _msg, boolean isClose) {
        if (_data != null) {
            if (error != 0) {
                NotifyDialog.newInstance(_msg).show(mContext.getSupportFragmentManager(), NotifyDialog.class.getSimpleName());
                dismissAllowingStateLoss();
            } else {
                if (isClose) {
                    if (!isDetached()) {
                        dismissAllowingStateLoss();
                    }
                } else {
                    if ("1".equals(_data.getPaymentStatus())) {
                        if (!isDetached()) {
                            dismissAllowingStateLoss();
                        }
                    }
                }
            }
        } else {
            // Without data, only a closing check shows a notice whose button asks for the status
            // again. A null result from a non-closing check is ignored.
            if (isClose) {
                NotifyDialog.newInstance(getString(R.string.error_network), "Yêu cầu không thành công", "Xác nhận thu tiền mặt", true)
                        .showDialogFragment(getChildFragmentManager(), "QRCodeFragment", view -> mPresenter.checkPaymentStatus(true));
            }
        }
    }

    /**
     * Cancels the timer first so onFinish cannot reach a detached presenter, then detaches both
     * presenters before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mPresenter.onDetach();
        mTokenPresenter.onDetach();
        super.onDestroy();
    }
}
