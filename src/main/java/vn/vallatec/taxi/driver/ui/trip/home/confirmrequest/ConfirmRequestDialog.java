/*
 * Shows one incoming taxi request as a full-screen, non-cancelable dialog with a live countdown,
 * and reports the driver's answer to the host activity. The static helpers take the head of the
 * shared LocationService.requestList and show it under the tag "ConfirmRequestDialog" only when no
 * dialog with that tag is attached, so requests are offered one at a time. Accepting, cancelling,
 * the timer running out, or removeRequest with the shown id each take the request out of that
 * list, stop the timer and dismiss the dialog. The listener gets code 9 for accept, or code 10
 * with a cancel flag otherwise.
 */
package vn.vallatec.taxi.driver.ui.trip.home.confirmrequest;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.TaxiRequest;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

public class ConfirmRequestDialog extends Hilt_ConfirmRequestDialog {
    private HomeActivity homeActivity;
    private ImageView ivAvatar;
    private TextView tvName, tvAddress, tvDistance, tvSourceName, tvPayment, tvTime;
    private Button btCancel;
    private View btAccept;
    /**
     * Request being offered. It is read from the "data" argument in onCreate and used by the timer
     * and both buttons.
     */
    private TaxiRequest taxiRequest;
    private OnDialogClickListener listener;
    private ProgressBar pbLoading;
    /**
     * Kept so that accept, delete and a restarted countdown can cancel it before it reaches
     * onFinish.
     */
    private CountDownTimer countDownTimer;
    @Inject
    DataManager dataManager;

    public ConfirmRequestDialog() {
    }

    /**
     * Factory the static helpers use: it makes the fragment non-cancelable and stores the request
     * under "data", which onCreate reads back. A dialog built with the bare constructor has no
     * arguments for onCreate to read.
     */
    public static ConfirmRequestDialog newIntent(TaxiRequest data) {
        ConfirmRequestDialog frag = new ConfirmRequestDialog();
        frag.setCancelable(false);
        Bundle data1 = new Bundle();
        data1.putSerializable("data", data);
        frag.setArguments(data1);
        return frag;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applies the confirm-dialog animation style to the dialog window each time the fragment
        // starts.
        getDialog().getWindow().setWindowAnimations(R.style.ConfirmDialogAnimation);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must be a HomeActivity that also implements OnDialogClickListener, or
        // these casts throw ClassCastException. homeActivity supplies colors for the spans, and
        // listener receives every outcome.
        homeActivity = (HomeActivity) context;
        listener = (OnDialogClickListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        taxiRequest = (TaxiRequest) getArguments().getSerializable("data");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_confirm_request, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivAvatar = view.findViewById(R.id.ivAvatar);
        tvName = view.findViewById(R.id.tvName);
        tvAddress = view.findViewById(R.id.tvAddress);
        tvDistance = view.findViewById(R.id.tvDistance);
        tvSourceName = view.findViewById(R.id.tvSourceName);
        tvPayment = view.findViewById(R.id.tvPayment);
        btCancel = view.findViewById(R.id.btCancel);
        btAccept = view.findViewById(R.id.btAccept);
        // Tints the accept button with the cached default button color, so dataManager must
        // already be injected at this point.
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btAccept, dataManager.getCacheDataModel().getColorButtonDefault());
        pbLoading = view.findViewById(R.id.pbLoading);
        tvTime = view.findViewById(R.id.tvTime);

        // Cancel goes through updateDelete with cancel=true. The id is always the shown request's,
        // so this path always closes the dialog.
        btCancel.setOnClickListener(view1 -> updateDelete(taxiRequest.id, true));
        btAccept.setOnClickListener(view1 -> {
            // Accept does its own teardown instead of calling updateDelete. It takes the request
            // out of the shared queue, stops the timer so onFinish cannot also report it, then
            // passes code 9 and the request to the host before dismissing.
            if (LocationService.requestList != null) {
                LocationService.requestList.remove(taxiRequest);
            }
            if (countDownTimer != null) countDownTimer.cancel();
            listener.onDataReceiverDialog(9, taxiRequest);
            dismissAllowingStateLoss();
        });
        // Called only after every view reference above is set, because binding writes into them.
        updateData();
    }

    /**
     * Binds the request to the views and restarts the countdown. It needs the views found in
     * onViewCreated and homeActivity from onAttach.
     */
    public void updateData() {
        ImageLoader.imageAvatar(getActivity(), taxiRequest.avatar, ivAvatar);
        // Uses the request's source name when the client name is empty.
        tvName.setText(StringUtils.isEmpty(taxiRequest.clientname) ? taxiRequest.sourceName : taxiRequest.clientname);
        tvAddress.setText(taxiRequest.content);
        tvDistance.setText("Khoảng cách: ~ " + taxiRequest.distance);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Nguồn khách: ");
        // start marks where the value begins, so the bold and color spans below cover only the
        // appended value and not the label.
        int start = stringBuilder.length();
        stringBuilder.append(taxiRequest.sourceName);
        SpannableString spannableString = new SpannableString(stringBuilder);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, stringBuilder.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(homeActivity, R.color.accent)), start, stringBuilder.length(), 0);
        tvSourceName.setText(spannableString);

        StringBuilder stringBuilder1 = new StringBuilder();
        stringBuilder1.append("Thanh toán: ");
        int start1 = stringBuilder1.length();
        // An empty payment method name is shown as the cash label.
        stringBuilder1.append(StringUtils.isEmpty(taxiRequest.paymentMethodName) ? "Tiền mặt" : taxiRequest.paymentMethodName);
        SpannableString spannableString1 = new SpannableString(stringBuilder1);
        spannableString1.setSpan(new StyleSpan(Typeface.BOLD), start1, stringBuilder1.length(), 0);
        spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(homeActivity, R.color.blue)), start1, stringBuilder1.length(), 0);
        tvPayment.setText(spannableString1);

        // Remaining time in ms: interval is in seconds and request_sent is a millisecond
        // timestamp. With interval 30 and the request sent 12500 ms ago, elapsed truncates to 12 s
        // and the timer runs (30 - 12) * 1000 = 18000 ms. Once the interval has passed, the value
        // is zero or negative and CountDownTimer finishes at once, which removes the request.
        long time = (taxiRequest.interval - (int) ((System.currentTimeMillis() - taxiRequest.request_sent) / 1000)) * 1000L;
        initCountdown(time);
    }

    private void initCountdown(long time) {
        // Cancelling the previous timer keeps a single countdown alive when updateData runs again.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) {
                tvTime.setText(String.valueOf((int) l / 1000));
            }

            @Override
            public void onFinish() {
                // A timeout is reported the same way as an external removal, with cancel=false.
                updateDelete(taxiRequest.id, false);
            }
        }.start();
    }

    /**
     * Shared teardown for cancel, timeout and external removal; an id other than the shown
     * request's is ignored and leaves the dialog open. The timer is cancelled first so it cannot
     * fire again. The request then leaves the shared queue, the dialog closes, and the host gets
     * code 10 with the request and the cancel flag.
     */
    public void updateDelete(long id, boolean cancel) {
        if (id == taxiRequest.id) {
            if (countDownTimer != null) countDownTimer.cancel();
            if (LocationService.requestList != null) {
                LocationService.requestList.remove(taxiRequest);
            }
            dismissAllowingStateLoss();
            listener.onDataReceiverDialog(10, taxiRequest, cancel);
        }
    }

    /**
     * Shows the first queued request unless a dialog with this tag is already attached, and does
     * nothing when the queue is null or empty. The request stays at the head of the queue while
     * shown; accept or updateDelete removes it.
     */
    public static void showConfirmRequestDialog(BaseActivity context) {
        if (LocationService.requestList != null && !LocationService.requestList.isEmpty()) {
            if ((ConfirmRequestDialog) context.getSupportFragmentManager().findFragmentByTag("ConfirmRequestDialog") == null) {
                ConfirmRequestDialog.newIntent(LocationService.requestList.get(0))
                    .showDialogFragment(context.getSupportFragmentManager(), "ConfirmRequestDialog");
            }
        }
    }

    /**
     * Forwards an id to the attached dialog, if there is one. updateDelete closes it, reporting
     * cancel=false, only when the id matches the request it shows.
     */
    public static void removeRequest(BaseActivity context, long id) {
        ConfirmRequestDialog frag = (ConfirmRequestDialog) context.getSupportFragmentManager().findFragmentByTag("ConfirmRequestDialog");
        if (frag != null) {
            frag.updateDelete(id, false);
        }
    }
}
