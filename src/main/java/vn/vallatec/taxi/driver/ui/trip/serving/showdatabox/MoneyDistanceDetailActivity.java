/*
 * Shows the running fare, distance, waiting time and waiting money of a trip, and lets the driver
 * switch waiting-time charging on and off. Values come from three sources, and all of them funnel
 * into updateMoneyWithBox: the launch intent or cached data in init, Bluetooth box readings, and
 * met events through the View contract. For boxes 3 and 6 the phone keeps the waiting clock
 * itself, stored in the cache as accumulated seconds plus a start timestamp and advanced by an Rx
 * interval while resumed. Other boxes get enable or disable commands and report their own clock.
 * isWaitingTime is the shared state that taps, readings and the timer all read.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.showdatabox;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.v2.BluetoothEventListener;
import vn.vallatec.taxi.driver.bluetooth.v2.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.bluetooth.v2.BluetoothState;
import vn.vallatec.taxi.driver.data.models.CalMoneyTaxi;
import vn.vallatec.taxi.driver.data.models.SmartBoxDataStore;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxFactory;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxParsing;
import vn.vallatec.taxi.driver.data.models.events.SmartTaxiMetEvent;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.ui.services.ChatHeadService;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.DateUtil;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/**
 * Stays registered as a Bluetooth listener from onCreate to onDestroy, so box readings also arrive
 * while the screen is paused.
 */
@AndroidEntryPoint
public class MoneyDistanceDetailActivity extends Hilt_MoneyDistanceDetailActivity implements View.OnClickListener,
        MoneyDistanceDetailContract.View,
        BluetoothEventListener {
    /**
     * Set by injection during super.onCreate, so it must not be used before that call; it supplies
     * the cache model read throughout this class.
     */
    @Inject
    MoneyDistanceDetailContract.Presenter<MoneyDistanceDetailContract.View> mPresenter;
    /**
     * Looked up again on every init, so they stay bound after onNewIntent or recreate;
     * tvWaitingTime, tvUnitPrice, tvMoney and tvDistance are null-checked before use.
     */
    private TextView tvDistance, tvMoney, tvWaitingTime, tvUnitPrice, tvWaitingMoney, tvDistanceMoney;
    private Button btCancelWaitingTime;
    /**
     * Waiting seconds shown by the GPS timer; each tick rebuilds it from the cache instead of
     * counting locally.
     */
    private int waitingTime = 0;
    /**
     * Puts the trip totals under the keys init reads back; money and distance travel as strings so
     * updateMoneyWithBox can show them unchanged if they do not parse.
     */
    public static Intent newIntent(Context context, String totalMoney, String totalDistance, int totalWaitingTime, boolean enable2Way) {
        Intent intent = new Intent(context, MoneyDistanceDetailActivity.class);
        intent.putExtra("data_money", totalMoney);
        intent.putExtra("data_distance", totalDistance);
        intent.putExtra("time_waiting", totalWaitingTime);
        intent.putExtra("enable_2_way", enable2Way);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for box readings first; onDestroy removes the same listener from the shared
        // factory instance.
        BluetoothServiceFactory.getInstance().addListener(this);
        mPresenter.onAttach(this);
        // Only a fresh start applies the stored orientation; a restore from saved state skips it.
        if (savedInstanceState == null) {
            setRequestedOrientation(mPresenter.getDataManager().getPreferStore().getOrientation());
        }
        // The layout must be inflated before init, which looks up every view by id.
        setContentView(R.layout.fragment_money_distance_on_trip);
        BackgroundManager.initColorActionBar(this, mPresenter.getCacheDataModel().getColorPrimary(), mPresenter.getCacheDataModel().getColorPrimaryDark());
        init(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses this instance, so init reruns to rebind views and show the new
        // totals.
        init(intent);
    }

    /**
     * Reads the intent, binds views and click handlers, then shows a first snapshot: computed from
     * the GPS cache for boxes 3 and 6, otherwise the cached box data, falling back to the intent
     * values.
     */
    private void init(Intent intent) {
        String totalMoney = intent.getStringExtra("data_money");
        String totalDistance = intent.getStringExtra("data_distance");
        intent.getIntExtra("time_waiting", -1);
        boolean enable2Way = intent.getBooleanExtra("enable_2_way", false);
        ImageView ivRotation = (ImageView) findViewById(R.id.ivRotation);
        if (ivRotation != null) ivRotation.setOnClickListener(this);
        tvDistance = (TextView) findViewById(R.id.tvDistance);
        tvMoney = (TextView) findViewById(R.id.tvMoney);
        tvWaitingTime = (TextView) findViewById(R.id.tvWaitingTime);
        tvUnitPrice = (TextView) findViewById(R.id.tvUnitPrice);
        tvWaitingMoney = (TextView) findViewById(R.id.tvWaitingMoney);
        tvDistanceMoney = (TextView) findViewById(R.id.tvDistanceMoney);
        TextView tv2WayLabel = (TextView) findViewById(R.id.tv2WayLabel);
        tv2WayLabel.setVisibility(enable2Way ? View.VISIBLE : View.GONE);
        View rootView = findViewById(R.id.rootView);
        ImageView imageView = findViewById(R.id.ivLogo);
        imageView.setVisibility(View.INVISIBLE);
        rootView.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        View tvClose = findViewById(R.id.tvClose);
        if (tvClose != null) {
            tvClose.setOnClickListener(this);
        }

        btCancelWaitingTime = findViewById(R.id.btCancelWaitingTime);
        btCancelWaitingTime.setOnClickListener(this);
        findViewById(R.id.tvShowTaxiFare).setOnClickListener(this);

        // Kept in a field because the click handler and the timer methods branch on the same id.
        smartBoxId = mPresenter.getCacheDataModel().getSmartBoxId();
        // Boxes 3 and 6: money and waiting time are computed on the phone from GPS data
        if ((smartBoxId == 3) | (smartBoxId == 6)) {
            long timeStart = mPresenter.getCacheDataModel().getTimeStartGPS();
            // Waiting counts as active exactly when a GPS waiting segment has a start time; this
            // replaces the field's default of true.
            isWaitingTime = timeStart > 0;
            long timeWait = System.currentTimeMillis() - timeStart;
            // Accumulated seconds plus the open segment, e.g. 60 stored seconds and a start 30,000
            // ms ago give 60 + 30 = 90 seconds.
            long totalSeconds = mPresenter.getCacheDataModel().getWaitingTimeGPS() + ((timeStart <= 0) ? 0 : timeWait) / 1000;
            if (totalSeconds >= 24 * 3600 * 1000) {
                totalSeconds = 0;
            }
            // The cached total is in km; the fare calculator and the display both take meters.
            float distanceMeters = (float) mPresenter.getCacheDataModel().getTotalKm() * 1000;
            CalMoneyTaxi calMoneyTrip = VindotcomUtils.calculatorMoneyFromDistance(distanceMeters, (int) totalSeconds, mPresenter.getCacheDataModel().getTaxiFare(),
                    mPresenter.getCacheDataModel().getProvinceId());
            // Distance money is the total minus waiting money, and the enable flag is 1 only while
            // a segment is open.
            updateMoneyWithBox(String.format(Locale.US, "%.0f", calMoneyTrip.getTotalMoney()), String.format(Locale.US, "%.0f", distanceMeters), (int) totalSeconds, (int) calMoneyTrip.getWaitingTimeMoney(), (int) (calMoneyTrip.getTotalMoney() - calMoneyTrip.getWaitingTimeMoney()), (int) calMoneyTrip.getPriceUnit(), (timeStart > 0) ? 1 : 0);
        } else {
            // Other boxes show the last cached box snapshot, or else the intent totals; the -1
            // arguments leave waiting time and waiting state unchanged and put both money
            // breakdowns on their defaults.
            SmartBoxDataStore smartBoxDataStore = mPresenter.getCacheDataModel().getSmartBoxDataStore();
            if (smartBoxDataStore != null) {
                updateMoneyWithBox(smartBoxDataStore.getTotalMoneyTrip(), smartBoxDataStore.getKmTrip(), -1, -1, -1, 0, -1);
            } else {
                updateMoneyWithBox(totalMoney, totalDistance, -1, -1, -1, 0, -1);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the activity so the layout is inflated again for the new configuration;
        // onCreate then reruns init with the same intent.
        recreate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvClose: {
                finish();
                break;
            }
            case R.id.btCancelWaitingTime: {
                // Pauses syncing from box readings for 3 seconds, so a reading that still carries
                // the old state cannot undo this tap right away.
                isUpdateWaitingTime = false;
                new Handler(Looper.getMainLooper()).postDelayed(() -> isUpdateWaitingTime = true, 3000);
                // Toggles first; every branch below acts on the new value.
                isWaitingTime = !isWaitingTime;
                if ((smartBoxId == 3) | (smartBoxId == 6)) {
                    if (isWaitingTime) {
                        // Keeps an existing start so that turning waiting on again does not
                        // restart an open segment.
                        if (mPresenter.getCacheDataModel().getTimeStartGPS() <= 0) {
                            mPresenter.getCacheDataModel().setTimeStartGPS(System.currentTimeMillis());
                        }
                    } else {
                        // A zero start closes the segment; startTimer and init then treat waiting
                        // as inactive.
                        mPresenter.getCacheDataModel().setTimeStartGPS(0);
                    }
                } else {
                    // Other boxes run the waiting clock themselves and report it back in readings;
                    // the phone only sends the switch.
                    BlackBoxFactory.cmdEnableTimeWaiting(smartBoxId, isWaitingTime);
                }
                if (isWaitingTime) {
                    btCancelWaitingTime.setText("T\u0103\u0301t ti\u0301nh gi\u01a1\u0300 ch\u01a1\u0300");
                    btCancelWaitingTime.setTextColor(ContextCompat.getColor(this, R.color.black));
                    // startTimer and stopTimer do nothing for boxes other than 3 and 6.
                    startTimer();
                } else {
                    btCancelWaitingTime.setText("B\u00e2\u0323t ti\u0301nh gi\u01a1\u0300 ch\u01a1\u0300");
                    btCancelWaitingTime.setTextColor(ContextCompat.getColor(this, R.color.white));
                    stopTimer();
                }
                break;
            }
            case R.id.ivRotation: {
                // Flips between portrait and user landscape based on the current configuration,
                // and persists the choice so the next fresh start restores it.
                int mode = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                mPresenter.getDataManager().getPreferStore().setOrientation(mode);
                setRequestedOrientation(mode);
                break;
            }
            case R.id.tvShowTaxiFare: {
                int boxId = mPresenter.getCacheDataModel().getSmartBoxId();
                // Boxes other than 8 and 1 build the fare table from the cached fare event and
                // show it through ChatHeadService; boxes 8 and 1 are asked for their config
                // instead.
                if (boxId != 8 && boxId != 1) {
                    UpdateFareEvent updateFareEvent = mPresenter.getCacheDataModel().getTaxiFare();
                    // Meter thresholds are divided by 1000 to give km, e.g. a 1500 m opening
                    // distance shows as 1.5; free waiting seconds become milliseconds for
                    // DateUtil.
                    VindotcomUtils.startService(this, ChatHeadService.newIntent(this, 2, "Gia\u0301 c\u01b0\u01a1\u0301c", getString(R.string.content_taxi_fare,
                            String.format(Locale.US, "%.1f", 1d * updateFareEvent.soMetMoCua / 1000), VindotcomUtils.getFormatCurrency(updateFareEvent.giaMoCua),
                            String.format(Locale.US, "%.0f", 1d * updateFareEvent.nguongKmMoc2 / 1000), VindotcomUtils.getFormatCurrency(updateFareEvent.donGiaMoc2),
                            String.format(Locale.US, "%.0f", 1d * updateFareEvent.nguongKmMoc3 / 1000), VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc3),
                            String.format(Locale.US, "%.0f", 1d * updateFareEvent.nguongKmMoc4 / 1000), VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc4),
                            DateUtil.getTimeString(1000L * updateFareEvent.thoiGianChoMienPhi, this), updateFareEvent.giaBuocNhayThoiGianCho + " VND/" + updateFareEvent.buocNhayThoiGianCho + "s")));
                } else {
                    BlackBoxFactory.cmdGetConfig(smartBoxId);
                }
                break;
            }
        }
    }

    /**
     * Box id cached by init; the values 3 and 6 select the phone-side GPS waiting clock.
     */
    private int smartBoxId;
    /**
     * Cleared for 3 seconds after a waiting toggle tap; while it is false, updateMoneyWithBox
     * keeps isWaitingTime as it is.
     */
    private boolean isUpdateWaitingTime = true;
    /**
     * Starts a 2-second Rx interval that advances the cached GPS waiting clock and displays it;
     * this applies only to boxes 3 and 6.
     */
    private void startTimer() {
        if ((smartBoxId == 3) | (smartBoxId == 6)) {
            // The null check prevents a second interval on repeated resumes or taps, and nothing
            // starts unless a segment is open.
            if (disposable == null && isWaitingTime && mPresenter.getCacheDataModel().getTimeStartGPS() > 0) {
                // Seeds waitingTime right away, because the interval's first tick comes only after
                // 2 seconds.
                waitingTime = (int) mPresenter.getCacheDataModel().getWaitingTimeGPS();
                waitingTime += (int) ((System.currentTimeMillis() - mPresenter.getCacheDataModel().getTimeStartGPS()) / 1000);
                disposable = Observable.interval(2, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            // Each tick folds the seconds since the start into the stored total
                            // and moves the start to now: 60 stored seconds with a start 5 s ago
                            // shows 00:01:05, stores 65 and resets the start, so the next tick
                            // shows 67.
                            waitingTime = (int) mPresenter.getCacheDataModel().getWaitingTimeGPS();
                            long now = System.currentTimeMillis();
                            waitingTime += (int) ((now - mPresenter.getCacheDataModel().getTimeStartGPS()) / 1000);
                            // Negative totals are neither shown nor stored.
                            if (waitingTime >= 0 && tvWaitingTime != null) {
                                tvWaitingTime.setText(getTimeString(waitingTime * 1000L));
                                mPresenter.getCacheDataModel().setWaitingTimeGPS(waitingTime);
                                mPresenter.getCacheDataModel().setTimeStartGPS(now);
                            }
                        }, throwable -> {});
            }
        }
    }

    /**
     * Disposes and nulls the interval so startTimer can create a fresh one; the cached start time
     * stays, so time spent paused is caught up on the next tick.
     */
    private void stopTimer() {
        if ((smartBoxId == 3) | (smartBoxId == 6)) {
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this as the current activity while it is in front; onPause clears the mark.
        MainApp.getInstance().setCurrentActivity(this);
        // Shows the last met event again on return.
        if (event != null) {
            onSmartTaxiMetEvent(event);
        }
        // Restarts the GPS clock that onPause stopped.
        if (isWaitingTime) {
            startTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainApp.getInstance().setCurrentActivity(null);
        stopTimer();
    }

    /**
     * Connection state changes are ignored on this screen.
     */
    @Override
    public void onBluetoothStateEvent(BluetoothState state, String deviceAddress) {

    }

    @Override
    public void onBluetoothReadDataEvent(BlackBoxParsing blackBoxParsing) {
        // updateMoneyWithBox touches views, so the reading is posted to the UI thread; the box
        // reports waiting as 1 or 0, so a reading can also switch waiting off.
        runOnUiThread(() -> updateMoneyWithBox(blackBoxParsing.getMoney(), blackBoxParsing.getDistance(), blackBoxParsing.getWaitingTime(),
                blackBoxParsing.getWaitingTimeMoney(), blackBoxParsing.getDistanceMoney(), blackBoxParsing.getUnitPrice(),
                blackBoxParsing.isEnableTimeWaiting() ? 1 : 0));
    }

    /**
     * Last met event, kept so onResume can show it again.
     */
    SmartTaxiMetEvent event;

    @Override
    public void onSmartTaxiMetEvent(SmartTaxiMetEvent event) {
        if (event == null) return;
        this.event = event;
        // A disabled flag maps to -1 rather than 0, so a met event can turn waiting on but never
        // off.
        updateMoneyWithBox(event.getMoney(), event.getDistance(), event.getWaitingTime(),
                event.getWaitingTimeMoney(), event.getDistanceMoney(),
                event.getUnitPrice(), event.isEnableWaitingTime() ? 1 : -1);
    }

    /**
     * A negative value means "unknown" for the time and money fields. enableWaitingTime is 1 for
     * on, -1 for unknown and 0 for off; negative values leave isWaitingTime untouched.
     */
    private void updateMoneyWithBox(String totalMoney, String totalDistance, int totalWaitingTime, int totalWaitingTimeMoney, int totalDistanceMoney, int priceUnit, int enableWaitingTime) {
        // Waiting time arrives in seconds and is shown as HH:MM:SS.
        if (totalWaitingTime >= 0 && tvWaitingTime != null) {
            tvWaitingTime.setText(getTimeString(totalWaitingTime * 1000L));
        }
        if (totalDistanceMoney >= 0) {
            this.tvDistanceMoney.setText(VindotcomUtils.getFormatCurrency(totalDistanceMoney));
        } else {
            this.tvDistanceMoney.setText("");
        }
        // Any known flag also reveals the toggle button.
        if (enableWaitingTime >= 0) {
            if (btCancelWaitingTime.getVisibility() != View.VISIBLE) {
                btCancelWaitingTime.setVisibility(View.VISIBLE);
            }
            boolean b = enableWaitingTime == 1;
            // The box state wins only outside the 3-second window after a tap.
            if (isUpdateWaitingTime && (b != isWaitingTime)) {
                isWaitingTime = enableWaitingTime == 1;
            }
        }
        // Label and text color are refreshed on every call, even when the state did not change.
        if (isWaitingTime) {
            btCancelWaitingTime.setText("T\u0103\u0301t ti\u0301nh gi\u01a1\u0300 ch\u01a1\u0300");
            btCancelWaitingTime.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else {
            btCancelWaitingTime.setText("B\u00e2\u0323t ti\u0301nh gi\u01a1\u0300 ch\u01a1\u0300");
            btCancelWaitingTime.setTextColor(ContextCompat.getColor(this, R.color.white));
        }

        // Unknown waiting money shows a fixed zero-amount text instead of a blank.
        if (totalWaitingTimeMoney >= 0) {
            tvWaitingMoney.setText(VindotcomUtils.getFormatCurrency(totalWaitingTimeMoney));
        } else {
            tvWaitingMoney.setText("0 \u0111");
        }
        // A unit price of 0 or less leaves the previous text.
        if ((priceUnit > 0) && tvUnitPrice != null) {
            tvUnitPrice.setText(VindotcomUtils.getFormatCurrency(priceUnit));
        }
        // Money and distance update together, and only when both strings are present.
        if (tvMoney != null && tvDistance != null && !StringUtils.isEmpty(totalDistance) && !StringUtils.isEmpty(totalMoney)) {
            try {
                // Distance arrives in meters: "12345" becomes "12.345"; a string that does not
                // parse is shown as is.
                float aFloat = Float.parseFloat(totalDistance);
                totalDistance = String.format(Locale.US, "%.3f", (aFloat / 1000));
            } catch (Exception ignored) {
            }

            try {
                // A parse failure keeps the raw money string.
                totalMoney = VindotcomUtils.getFormatCurrency(Double.parseDouble(totalMoney));
            } catch (Exception ignored) {
            }
            // Only the "km" suffix is shrunk to 60%, e.g. in "12.345km" the span covers the last
            // two characters.
            SpannableString str = new SpannableString(totalDistance + "km");
            str.setSpan(new RelativeSizeSpan(0.6f), totalDistance.length(), str.length(), 0);
            tvDistance.setText(str);
            tvMoney.setText(totalMoney);
        }
    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds: 3,725,000 ms gives 1 h with
     * 125,000 ms left, then 2 min with 5,000 ms left, then 5 s, so "01:02:05"; zero or a negative
     * value gives "00:00:00".
     */
    private static String getTimeString(long totalTime) {
        int hour = 0;
        int min = 0;
        int sec = 0;
        if (totalTime > 0) {
            hour = (int) totalTime / (3600 * 1000);
            long temp = totalTime - (3600 * 1000) * hour;
            min = (int) temp / (60 * 1000);
            temp = temp - (60 * 1000) * min;
            sec = (int) temp / 1000;
        }
        // Only values under 10 get a leading zero, so 100 hours or more print with three digits.
        return (hour >= 10 ? hour : "0" + hour) + ":" + (min >= 10 ? min : "0" + min) + ":" + (sec >= 10 ? sec : "0" + sec);
    }

    /**
     * The running GPS waiting interval, or null when none runs; startTimer and stopTimer are its
     * only writers.
     */
    Disposable disposable;

    /**
     * Left empty; this screen does not start trips.
     */
    @Override
    public void startTripToServer(boolean isAPI, long timeStart, BlackBoxParsing data) {

    }

    @Override
    protected void onDestroy() {
        // Undoes the listener registration and the presenter attach made in onCreate.
        BluetoothServiceFactory.getInstance().removeListener(this);
        mPresenter.onDetach();
        super.onDestroy();
    }

    /**
     * Starts true, but init overwrites it for boxes 3 and 6; taps, box readings and met events
     * change it afterwards.
     */
    private boolean isWaitingTime = true;

}
