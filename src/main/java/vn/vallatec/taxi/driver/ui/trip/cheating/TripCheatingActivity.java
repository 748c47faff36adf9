/*
 * Shows the fare summary of a trip the box recorded, lets the driver confirm it as a report to the
 * server, and can cancel the current request. Trip values arrive as intent extras. initView parses
 * them once into fields, and createTrip reuses those fields when the report is sent. Confirming
 * first sends an end-trip command over Bluetooth and polls the cached box state on a background
 * thread. Only when the box no longer reports status "1" does createTrip hand the values to the
 * presenter, whose reply comes back through onShowDataCheating. The cache flag for the showing
 * dialog is set on every intent and cleared in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.trip.cheating;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.v2.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.SmartBoxDataStore;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxFactory;
import vn.vallatec.taxi.driver.data.models.events.CloseTaxiAcceptEvent;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class TripCheatingActivity extends Hilt_TripCheatingActivity implements TripCheatingContract.View {
    @Inject
    TripCheatingContract.Presenter<TripCheatingContract.View> mPresenter;
    /**
     * Total fare as received; it is shown formatted when it parses as a number and is sent to the
     * server unchanged.
     */
    private String totalMoney;
    /**
     * Distance in metres as a string; it is divided by 1000 both for the km display and for the
     * report.
     */
    private String distance;
    private int distanceMoney;
    private int waitingTime;
    private int waitingTimeMoney;
    /**
     * Trip start as epoch milliseconds; it is 0 when the extra is missing, which displays the
     * epoch start.
     */
    long _startTime;
    /**
     * Start time in the server date format, computed in initView and sent by createTrip.
     */
    private String startTime2;
    private Button btConfirm;
    private Button btCancel;
    private String tripIdBox;

    public static Intent newInstant(Context context, String _money, String _distance, int _distanceMoney,
                                    int timeWaiting, int timeWaitingMoney, long timeStart, String tripIdBox) {
        Intent intent = new Intent();
        return intent;
    }

    /**
     * Keys written here must match those read in initView; missing keys fall back there to null, 0
     * or false.
     */
    public static Intent newInstant(Context context, String _money, String _distance, int _distanceMoney,
                                    int timeWaiting, int timeWaitingMoney, long timeStart, String tripIdBox,
                                    boolean isInTrip) {
        Intent intent = new Intent(context, TripCheatingActivity.class);
        intent.putExtra("total_money", _money);
        intent.putExtra("distance", _distance);
        intent.putExtra("distance_money", _distanceMoney);
        intent.putExtra("waiting_time", timeWaiting);
        intent.putExtra("waiting_time_money", timeWaitingMoney);
        intent.putExtra("start_time", timeStart);
        intent.putExtra("trip_id_box", tripIdBox);
        intent.putExtra("is_in_trip", isInTrip);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached before initView, which reads and writes the presenter's cache model and wires
        // buttons that call the presenter.
        mPresenter.onAttach(this);
        setContentView(R.layout.activity_trip_cheating);
        initView(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPresenter.getCacheDataModel().setShowingCheatingDialog(true);
        initView(intent);
    }

    private void initView(Intent intent) {
        totalMoney = intent.getStringExtra("total_money");
        distance = intent.getStringExtra("distance");
        distanceMoney = intent.getIntExtra("distance_money", 0);
        waitingTime = intent.getIntExtra("waiting_time", 0);
        waitingTimeMoney = intent.getIntExtra("waiting_time_money", 0);
        _startTime = intent.getLongExtra("start_time", 0L);
        tripIdBox = intent.getStringExtra("trip_id_box");
        // When the screen is not opened from an ongoing trip, the cache is flagged to keep showing
        // it until createTrip clears the flag.
        boolean isInTrip = intent.getBooleanExtra("is_in_trip", false);
        if (!isInTrip) {
            mPresenter.getCacheDataModel().setAlwaysShowTripCheating(true);
        }
        mPresenter.getCacheDataModel().setShowingCheatingDialog(true);
        // Paired with unLookCreateNewTrip, which is called only after the server accepts the
        // report.
        BluetoothServiceFactory.getInstance().lookCreateNewTrip();
        TextView tvMoney = findViewById(R.id.tvMoney);
        TextView tvDistance = findViewById(R.id.tvDistance);
        TextView tvDistanceMoney = findViewById(R.id.tvDistanceMoney);
        TextView tvWaitingTime = findViewById(R.id.tvWaitingTime);
        TextView tvWaitingMoney = findViewById(R.id.tvWaitingMoney);
        TextView tvStartTime = findViewById(R.id.tvStartTime);
        Date date = new Date();
        date.setTime(_startTime);
        tvStartTime.setText(new SimpleDateFormat("HH:mm:ss dd/MM/yyyy", Locale.getDefault()).format(date));
        startTime2 = Constants.spDateFormatServer.format(date);
        // waitingTime is in seconds, while getTimeString expects milliseconds.
        tvWaitingTime.setText(getTimeString(waitingTime * 1000L));
        tvDistanceMoney.setText(VindotcomUtils.getFormatCurrency(distanceMoney));
        tvWaitingMoney.setText(VindotcomUtils.getFormatCurrency(waitingTimeMoney));
        String _txtDistance = distance;
        // Converts metres to km with three decimals, e.g. "12345" gives "12.345"; if parsing
        // fails, the raw string is shown as is.
        try {
            float dis = Float.parseFloat(distance);
            _txtDistance = String.format(Locale.US, "%.3f", dis / 1000);
        } catch (Exception ignored) {
        }
        String _txtMoney = totalMoney;
        // Falls back to the raw string when totalMoney is null or not numeric.
        try {
            _txtMoney = VindotcomUtils.getFormatCurrency(Double.parseDouble(totalMoney));
        } catch (Exception ignored) {
        }
        SpannableString ss = new SpannableString(_txtDistance + "km");
        // Shrinks only the "km" suffix to 60% size; the span starts right after the number.
        ss.setSpan(new RelativeSizeSpan(0.6f), _txtDistance.length(), ss.length(), 0);
        tvDistance.setText(ss);
        tvMoney.setText(_txtMoney);
        btConfirm = findViewById(R.id.btConfirm);
        btConfirm.setOnClickListener(v -> createTripCheating());
        btCancel = findViewById(R.id.btCancel);
        // Cancel is offered only when a request id is cached and the screen was not opened from an
        // ongoing trip; the isInTrip check runs second, so it overrides this one.
        if (mPresenter.getCacheDataModel().getRequestId() <= 0) {
            btCancel.setVisibility(View.GONE);
        } else {
            btCancel.setVisibility(View.VISIBLE);
        }
        if (isInTrip) {
            btCancel.setVisibility(View.GONE);
        }
        // In the warning dialog the positive button only closes it, and the negative button runs
        // cancelTrip, whose result arrives in onShowDataCancel. The dialog is not cancelable, so
        // the driver must pick one.
        btCancel.setOnClickListener(v -> new MaterialDialog.Builder(TripCheatingActivity.this)
                .title("Cảnh báo")
                .titleColor(ContextCompat.getColor(TripCheatingActivity.this, R.color.red))
                .content("Với việc khiếu nại này, chuyến đi nhận được từ hệ thống của bạn sẽ bị hủy. Bạn vui lòng liên hệ tổng đài để được hướng dẫn xử lý khiếu nại.")
                .positiveText("Quay lại")
                .positiveColor(ContextCompat.getColor(TripCheatingActivity.this, R.color.red))
                .negativeText("Đồng ý")
                .negativeColor(ContextCompat.getColor(TripCheatingActivity.this, R.color.green))
                .cancelable(false)
                .onNegative((dialog, which) -> {
                    mPresenter.cancelTrip();
                }).show());
    }

    @Override
    protected void onDestroy() {
        // Cleared before detaching, so other code reading the cache stops treating the screen as
        // shown.
        mPresenter.getCacheDataModel().setShowingCheatingDialog(false);
        mPresenter.onDetach();
        super.onDestroy();
    }

    /**
     * Formats milliseconds as zero-padded HH:mm:ss; zero or negative input gives "00:00:00".
     * Example: 3725000 gives 1 h with 125000 ms left, then 2 min with 5000 ms left, then 5 s, so
     * "01:02:05". Hours are not capped at 23.
     */
    private String getTimeString(long value) {
        int secs = 0;
        int mins = 0;
        int hrs = 0;
        if (value > 0) {
            hrs = (int) value / (1000 * 60 * 60);
            value = value - (hrs * (1000 * 60 * 60));
            mins = (int) value / (1000 * 60);
            value = value - (mins * (1000 * 60));
            secs = (int) value / 1000;
        }

        // Pads only values below 10, so 100 hours prints as "100".
        return (hrs >= 10 ? hrs : ("0" + hrs)) +
                ":" + (mins >= 10 ? mins : ("0" + mins)) +
                ":" + (secs >= 10 ? secs : ("0" + secs));
    }

    private void createTripCheating() {
        // Disabled so repeated taps do not send several end-trip commands; it is re-enabled on
        // every failure path.
        btConfirm.setEnabled(false);
        showProgressDialog();
        // Runs on the computation scheduler because the polling blocks with sleeps for up to about
        // 30 seconds.
        Observable.fromCallable(() -> {
                    BlackBoxFactory.cmdEndTrip(mPresenter.getCacheDataModel().getSmartBoxId(), BluetoothServiceFactory.getInstance(), mPresenter.getDataManager());
                    // Poll the box up to 15 times, 2 s apart, until it reports the trip has ended
                    for (int i = 0; i < 15; i++) {
                        SmartBoxDataStore smartBoxDataStore = mPresenter.getCacheDataModel().getSmartBoxDataStore();
                        // Success also requires a non-null store; a null store counts as not
                        // finished and polling continues.
                        if (smartBoxDataStore != null && !"1".equals(smartBoxDataStore.getStatusBox())) {
                            return true;
                        } else {
                            try {
                                Thread.sleep(2000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return false;
                }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean _finishOk) {
                        if (_finishOk) {
                            // The progress dialog stays up here; onShowDataCheating hides it when
                            // the server answers.
                            createTrip();
                        } else {
                            btConfirm.setEnabled(true);
                            hideProgressDialog();
                            showDialogMessage("Box chưa kết thúc. Vui lòng thử lại.");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No message is shown on failure; the driver can tap confirm again.
                        hideProgressDialog();
                        btConfirm.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void createTrip() {
        // Falls back to 0, 0 when no location has been recorded.
        Location _lastLocation = LocationService.getLastLocation();
        double lat, lng;
        if (_lastLocation != null) {
            lat = _lastLocation.getLatitude();
            lng = _lastLocation.getLongitude();
        } else {
            lat = lng = 0;
        }
        // Stays 0 if distance is missing or not numeric, so the report then carries 0 km.
        float _distance = 0f;
        try {
            _distance = Float.parseFloat(distance);
            _distance = _distance / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared before the request is sent, so the flag is off even if the report then fails and
        // is retried.
        getDataManager().getCacheDataModel().setAlwaysShowTripCheating(false);
        mPresenter.createCheating(lat, lng, totalMoney,
                String.valueOf(_distance), String.valueOf(distanceMoney),
                waitingTime, String.valueOf(waitingTimeMoney), startTime2, tripIdBox);
    }

    @Override
    public void onShowDataCheating(DataParser<?> _data) {
        hideProgressDialog();
        // Null is what the presenter sends on any request error. Both this case and a server error
        // offer a retry that runs createTrip again without polling the box.
        if (_data == null) {
            showDialogMessage(getString(R.string.error_network), v -> createTrip());
        } else {
            if (_data.getError() == 0) {
                // Only a zero error code ends the flow: the cached box trip id is cleared, new
                // trips are unlocked and the screen closes.
                mPresenter.getCacheDataModel().setTripIdBox("");
                BluetoothServiceFactory.getInstance().unLookCreateNewTrip();
                finish();
            } else {
                showDialogMessage(_data.getMessage(), v -> createTrip());
            }
        }
    }

    /**
     * Back is swallowed, so this code closes the screen only through finish after a successful
     * report.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onShowDataCancel(String _msg, boolean _error) {
        // Posted to the main thread because the presenter calls this from the socket
        // acknowledgement callback, which need not run on the UI thread.
        runOnUiThread(() -> {
            if (_error) {
                hideProgressDialog();
                Toast.makeText(TripCheatingActivity.this, R.string.error_network, Toast.LENGTH_SHORT).show();
            } else {
                // On success the cancel option is removed and CloseTaxiAcceptEvent is posted on
                // the default EventBus for its subscribers.
                btCancel.setVisibility(View.GONE);
                EventBus.getDefault().post(new CloseTaxiAcceptEvent());
            }
        });
    }
}
