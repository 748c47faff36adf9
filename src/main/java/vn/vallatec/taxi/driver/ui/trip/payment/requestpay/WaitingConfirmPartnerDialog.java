/*
 * Shows the fare breakdown and a countdown while a payment request awaits confirmation, and
 * reports to the host activity through OnDialogClickListener codes. newInstant stores all figures
 * and deadlines in the arguments, and onCreateView reads them to fill the texts, wire the cash
 * button and start a CountDownTimer that ticks each second. An EventBus subscription, active
 * between onStart and onStop, closes the dialog on a PaymentInvoiceEvent.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.requestpay;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.events.PaymentInvoiceEvent;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.utils.DateUtil;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/**
 * Chờ khách xác nhận yêu cầu thanh toán gửi qua ứng dụng đối tác. Hết hạn (timeCountdown) hoặc quá
 * timeShowCash thì cho phép đổi phương thức (code 2 về màn hình chứa). Khi có sự kiện thanh toán hóa
 * đơn thì báo màn hình chứa tải lại (code 3) và đóng.
 */
public class WaitingConfirmPartnerDialog extends BaseDialogFragment {
    private static final int CODE_CHANGE_METHOD = 2;
    private static final int CODE_RELOAD = 3;
    /**
     * Null when no timer was started because the deadline had already passed.
     */
    private CountDownTimer countDownTimer;
    private View btCash;
    /**
     * Wall-clock milliseconds after which a tick reveals the cash button; 0 disables the early
     * reveal.
     */
    private long showCashAt;

    /**
     * setCancelable(false) keeps back and outside taps from closing the dialog.
     */
    public static WaitingConfirmPartnerDialog newInstant(String requestId, double moneyEstimate, double moneyPromo, double moneyDiscount2Way,
                                                         double moneySurcharge, double moneyFinal, String paymentMethodName,
                                                         long timeCountdown, long timeShowCash) {
        WaitingConfirmPartnerDialog dialog = new WaitingConfirmPartnerDialog();
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("request_id", requestId);
        bundle.putDouble("money_estimate", moneyEstimate);
        bundle.putDouble("money_promo", moneyPromo);
        bundle.putDouble("money_discount_2way", moneyDiscount2Way);
        bundle.putDouble("money_surcharge", moneySurcharge);
        bundle.putDouble("money_final", moneyFinal);
        bundle.putString("payment_method_name", paymentMethodName);
        bundle.putLong("time_countdown", timeCountdown);
        bundle.putLong("time_show_cash", timeShowCash);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_waiting_confirm_partner, container, false);
        // A missing bundle falls back to empty texts and 0 amounts; the detail line adds promo and
        // two-way discount into one figure, e.g. 10,000 + 5,000 shows as 15,000, and its last
        // amount is always 0.
        Bundle b = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) view.findViewById(R.id.tvPartnerMethod)).setText(b.getString("payment_method_name", ""));
        ((TextView) view.findViewById(R.id.tvPartnerDetail)).setText(getString(R.string.invoice_detail,
                VindotcomUtils.getFormatCurrency(b.getDouble("money_estimate")),
                VindotcomUtils.getFormatCurrency(b.getDouble("money_surcharge")),
                VindotcomUtils.getFormatCurrency(b.getDouble("money_promo") + b.getDouble("money_discount_2way")),
                VindotcomUtils.getFormatCurrency(0)));
        ((TextView) view.findViewById(R.id.tvPartnerMoneyFinal)).setText(VindotcomUtils.getFormatCurrency(b.getDouble("money_final")));
        TextView tvTime = view.findViewById(R.id.tvPartnerTime);
        btCash = view.findViewById(R.id.btPartnerCash);
        // The host gets CODE_CHANGE_METHOD before the dialog closes.
        btCash.setOnClickListener(v -> {
            notifyHost(CODE_CHANGE_METHOD);
            dismissAllowingStateLoss();
        });
        // Only positive values go through toMillis; a missing or 0 value leaves showCashAt at 0.
        showCashAt = b.getLong("time_show_cash") > 0 ? toMillis(b.getLong("time_show_cash")) : 0;
        // E.g. a deadline 90,000 ms ahead gives a 90-second timer ticking every 1,000 ms.
        long remain = toMillis(b.getLong("time_countdown")) - System.currentTimeMillis();
        if (remain > 0) {
            countDownTimer = new CountDownTimer(remain, 1000) {
                @Override
                public void onTick(long l) {
                    tvTime.setText(DateUtil.getTimeMediaFromDuration(l));
                    // Checked against the wall clock, so the button appears on the first tick at
                    // or after showCashAt.
                    if (showCashAt > 0 && System.currentTimeMillis() >= showCashAt) {
                        btCash.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFinish() {
                    // The host is asked to reload, but the dialog stays open.
                    btCash.setVisibility(View.VISIBLE);
                    notifyHost(CODE_RELOAD);
                }
            }.start();
        } else {
            // Deadline already passed: the button shows at once, no timer starts, no CODE_RELOAD
            // is sent and tvTime keeps its layout text.
            btCash.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Avoids EventBus throwing on a second registration of the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Any PaymentInvoiceEvent closes the dialog; its contents are not checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentInvoiceEvent(PaymentInvoiceEvent event) {
        notifyHost(CODE_RELOAD);
        dismissAllowingStateLoss();
    }

    /** The server sends unix seconds; the presenter's defaults (no data from the server) are epoch milliseconds. */
    private static long toMillis(long time) {
        // E.g. 1_000_000_000 goes through convertTimeUnixToLocal, while 1_000_000_000_000 is above
        // the threshold and is returned unchanged.
        return time > 100_000_000_000L ? time : VindotcomUtils.convertTimeUnixToLocal(time);
    }

    private void notifyHost(int code) {
        // Dropped silently when the activity lacks OnDialogClickListener or getActivity is null
        // after detach.
        if (getActivity() instanceof OnDialogClickListener) {
            ((OnDialogClickListener) getActivity()).onDataReceiverDialog(code);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the timer so onFinish can't notify the host, nor a tick touch a destroyed view,
        // after the dialog is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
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
