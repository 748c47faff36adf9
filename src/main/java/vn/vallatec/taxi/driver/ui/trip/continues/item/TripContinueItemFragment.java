/*
 * Shows one offered continuing trip with its pickup distance and addresses, a countdown bar, and
 * cancel and accept buttons. The trip comes in through fragment arguments built by newIntent.
 * Every outcome is reported to the host activity as a code together with the trip: 11 for cancel,
 * 13 for accept and 12 when the countdown ends. The timer starts in onViewCreated and is cancelled
 * in onDestroyView, so it stops calling back once the view is gone.
 */
package vn.vallatec.taxi.driver.ui.trip.continues.item;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Locale;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.TripContinueModel;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class TripContinueItemFragment extends Hilt_TripContinueItemFragment implements View.OnClickListener {
    @Inject
    DataManager dataManager;

    protected Activity mContext;
    private OnDialogClickListener listener;

    private TripContinueModel data;
    private ProgressBar pbProgress;

    private CountDownTimer countDownTimer;

    public TripContinueItemFragment() {
    }

    public static Fragment newIntent(TripContinueModel _data) {
        TripContinueItemFragment fragment = new TripContinueItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", _data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = (Activity) context;
        // The host must implement OnDialogClickListener; otherwise this cast throws when the
        // fragment is attached.
        this.listener = (OnDialogClickListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newIntent. A fragment built with the bare constructor has
        // none and fails here.
        data = (TripContinueModel) getArguments().getSerializable("data");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trip_continue_item, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button btCancel = view.findViewById(R.id.btCancel);
        btCancel.setOnClickListener(this);
        Button btAccept = view.findViewById(R.id.btAccept);
        btAccept.setOnClickListener(this);

        pbProgress = view.findViewById(R.id.pbProgress);
        // The bar runs from 0 to 1000, and onTick maps the remaining milliseconds onto this range.
        pbProgress.setMax(1000);

        TextView tvDistance = view.findViewById(R.id.tvDistance);

        String strDistance;
        // For example, 2500 shows as "2.5 km" and 640 as "640 m".
        if (data.getDistance() >= 1000)
            strDistance = String.format(Locale.US, "%.1f", data.getDistance() / 1000.0) + " km";
        else
            strDistance = String.format(Locale.US, "%.0f", (double) data.getDistance()) + " m";
        tvDistance.setText("Khoảng cách đón khách: " + strDistance);

        TextView tvAddressStart = view.findViewById(R.id.tvAddressStart);
        TextView tvAddressEnd = view.findViewById(R.id.tvAddressEnd);
        tvAddressStart.setText(data.getAddressStart());
        tvAddressEnd.setText(data.getAddressEnd());

        int pdHeight = VindotcomUtils.dpToPx(30, mContext);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btCancel, ContextCompat.getColor(mContext, R.color.red), 0, 0, pdHeight, 0);

        int pdWidth = VindotcomUtils.dpToPx(60, mContext);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btAccept, dataManager.getCacheDataModel().getColorButtonDefault(), pdWidth);

        // The cast to int applies to the millisecond difference before dividing, so an expiry
        // 45,000 ms ahead gives 45 seconds. An expiry that has already passed falls back to the
        // full interval.
        int expiredSeconds = (int) (data.getTimeExpire() - System.currentTimeMillis()) / 1000;
        if (expiredSeconds <= 0) expiredSeconds = data.getInterval();
        countdown(expiredSeconds, data.getInterval());
    }

    private void countdown(int _timeExpired, int _interval) {
        // Cancels any earlier timer so that only one runs for this fragment.
        if (countDownTimer != null) countDownTimer.cancel();
        // Ticks every 30 ms for _timeExpired seconds.
        countDownTimer = new CountDownTimer(_timeExpired * 1000L, 30) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining milliseconds divided by the interval in seconds gives thousandths of
                // the interval. With an interval of 30 and 15,000 ms left, the bar sits at 500 of
                // 1000, half full.
                int percent = (int) (millisUntilFinished / _interval);
                pbProgress.setProgress(percent);
            }

            @Override
            public void onFinish() {
                // time ran out
                listener.onDataReceiverDialog(12, data);
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Both buttons only forward a code and the trip to the host.
        switch (v.getId()) {
            case R.id.btCancel:
                listener.onDataReceiverDialog(11, data);
                break;

            case R.id.btAccept:
                listener.onDataReceiverDialog(13, data);
                break;
        }
    }
}
