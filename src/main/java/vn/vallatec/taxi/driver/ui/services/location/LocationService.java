/*
 * Runs as a long-lived background service that takes GPS readings, filters and smooths them, and
 * sends them over a socket as "location" messages. Messages that cannot be sent are stored in a
 * local database and uploaded in bulk after the next successful send. It also keeps the driver's
 * ready state in step with the server through "taxi" socket messages, holds the shared list of
 * incoming ride requests, and expires each request and each follow-on trip offer with a timed task
 * on a background Handler. Readings flow handleNewLocation → TaskExecutor →
 * addLocationToListAndCheck → sendLog, and those steps share isBetterLocation and the
 * mGoodLocation, mBadLocationNum and mBadFreezeNum fields. The presenter is attached in onCreate
 * before anything else runs, because nearly every path reads its cached data model.
 */
package vn.vallatec.taxi.driver.ui.services.location;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.LocaleList;
import android.os.Process;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.socket.client.Ack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.v2.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.data.models.CalMoneyTaxi;
import vn.vallatec.taxi.driver.data.models.SmartBoxDataStore;
import vn.vallatec.taxi.driver.data.models.TaxiRequest;
import vn.vallatec.taxi.driver.data.models.TripContinueModel;
import vn.vallatec.taxi.driver.data.models.events.FakeGPSDetectEvent;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.data.models.events.LocationServiceEvent;
import vn.vallatec.taxi.driver.data.models.events.NotifyDisconnectTaxi;
import vn.vallatec.taxi.driver.data.models.events.SentLogEvent;
import vn.vallatec.taxi.driver.data.models.events.SmartTaxiMetEvent;
import vn.vallatec.taxi.driver.data.models.events.TaxiEvent;
import vn.vallatec.taxi.driver.data.models.events.TripContinueEvent;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.data.storage.db.model.LocationModel;
import vn.vallatec.taxi.driver.ui.services.ChatHeadService;
import vn.vallatec.taxi.driver.ui.trip.cancel.CancelTripDialog;
import vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceActivity;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.LocationProvider;
import vn.vallatec.taxi.driver.utils.MapUtils;
import vn.vallatec.taxi.driver.utils.NotificationServiceManager;
import vn.vallatec.taxi.driver.utils.RequestListComparator;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.beep.BeepManager;
import vn.vallatec.taxi.driver.utils.connectivity.ConnectivityListener;
import vn.vallatec.taxi.driver.utils.connectivity.NetworkManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;
import vn.vallatec.taxi.driver.utils.socket.SocketDataType;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;
import vn.vallatec.taxi.driver.utils.socket.SocketManagerListener;

public class LocationService extends Hilt_LocationService implements LocationProvider.LocationListener,
        SocketManagerListener, ConnectivityListener, LocationServiceContract.View {
    /**
     * Intent action that makes onStartCommand tear everything down and stop the service instead of
     * starting tracking.
     */
    public static final String STOP_LOCATION_SERVICE = "STOP_LOCATION_SERVICE";
    private static final String TAG = "LocationService";
    /**
     * Serializes the read-modify-write of the accumulated waiting time and the local fare
     * calculation in sendLog.
     */
    private static final Object mLock2 = new Object();
    @Inject
    CompositeDisposable compositeDisposable;
    @Inject
    SchedulerProvider schedulerProvider;
    /**
     * Returned by onBind, so components in the same process can reach this instance through
     * LocalBinder.getService.
     */
    private final IBinder mBinder = new LocalBinder();
    /**
     * Created in startLocation and set to null only in stopLocation; sendLog and TaskExecutor
     * treat null as "tracking stopped" and drop readings.
     */
    public LocationProvider locationProvider;
    /**
     * Wall-clock time of the last location emit, or of provider creation; onCheckLocation compares
     * it against a 35 s limit.
     */
    long lastTimeUpdateLocation;
    // Handler that runs tasks on the service's background thread
    private Handler mServiceHandler;
    /**
     * Multiplier that widens the jump thresholds in sendLog. It grows by one with each rejected
     * reading and returns to 1 after an accepted one, so after repeated rejections a real large
     * move is eventually let through.
     */
    private double mBadLocationNum = 1;
    /**
     * Last location that sendLog accepted. The next reading's jump check and distance delta are
     * measured from it, and it is resent after a successful ready handshake.
     */
    private Location mGoodLocation;
    /**
     * Counts consecutive readings that isBetterLocation rejected for zero elapsed time, excessive
     * speed or an older timestamp; an accepted reading resets it to 0.
     */
    private int mBadFreezeNum = 0;
    /**
     * Holds at most the four most recent smoothed locations; TaskExecutor drops the oldest when a
     * fifth is added.
     */
    private final Queue<Location> cacheLocation = new LinkedList<>();
    /**
     * Raw readings buffered until four are present, then drained together by
     * addLocationToListAndCheck.
     */
    private final Queue<Location> checkLocations = new LinkedList<>();
    private NetworkManager networkManager;
    @Inject
    LocationServiceContract.Presenter<LocationServiceContract.View> mPresenter;
    private NotificationServiceManager notificationService;
    /**
     * isSendFCM, tokenClient and passengerPosition together arm a one-time "driver is near" push.
     * onSocketRequestAccept sets them, handleNewLocation consumes them, and onSocketRequestServing
     * clears them.
     */
    private boolean isSendFCM = false;
    private String tokenClient = "";
    private LatLng passengerPosition;
    /**
     * Most recent raw reading from the provider. It is static so other classes can read it through
     * getLastLocation, and destroyAll persists it.
     */
    private static Location lastLocation;

    /**
     * Re-checks the socket when the task finally runs, so a reconnect during the delay suppresses
     * the error notice, the error ack and the disconnect event.
     */
    private final Runnable runnableShowErrorNetworkAfter15s = () -> {
        if (!SocketManager.getInstance().isConnected()) {
            notificationService
                    .updateNotifyStatus(getResources().getString(R.string.error_network), "", null, LocationService.this);
            sendAckToUI("1", false);
            EventBus.getDefault().post(new NotifyDisconnectTaxi());
        }
    };
    /**
     * Kept as a field so the same Runnable instance can be removed from the Handler in destroyAll.
     */
    private final Runnable runnableRecheckSocketDisconnect = this::recheckSocketAvailable;

    /**
     * Driver's ready flag. It is static so other classes read the same value; it starts true and
     * onCreate sets it true again.
     */
    private static boolean isReady = true;
    /**
     * Guards every read-modify-write of requestList, which socket callbacks, the Handler thread's
     * RemoveRequestTask and authenSocket all touch.
     */
    private final static Object mLock = new Object();
    /**
     * Pending ride requests, re-sorted with RequestListComparator after each insert. Lookups build
     * a TaxiRequest from an id alone and match it through equals.
     */
    public static ArrayList<TaxiRequest> requestList = new ArrayList<>();

    /**
     * Order matters here. The presenter is attached first because startLocation reads the interval
     * from its data model, and the HandlerThread must exist before socket or request callbacks
     * post work to it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mPresenter.onAttach(this);
        notificationService = new NotificationServiceManager();
        setImReady(true);
        notificationService.showNotification(LocationService.this);
        // All delayed work (request expiry, the network error notice, the socket recheck) runs on
        // this background looper rather than the main thread.
        HandlerThread thread = new HandlerThread(TAG, Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        mServiceHandler = new Handler(thread.getLooper());
        startLocation();
        networkManager = new NetworkManager(LocationService.this);
        networkManager.addConnectivityListener(this);
        networkManager.requestConnectivityUpdates();
        VindotcomUtils.setNeverSleepPolicy(LocationService.this);
    }

    /**
     * When the app's task is swiped away, everything is stopped. If the driver was ready, two
     * one-shot alarms restart tracking: a service start after 100 ms and a broadcast after 1000
     * ms. If the driver was not ready, nothing is scheduled.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        AppLogger.d(TAG, "onTaskRemoved");
        destroyAll();
        if (getImReady()) {
            AppLogger.d(TAG, "onTaskRemoved Start");
            Intent restartServiceIntent = ChatHeadService.newIntent(LocationService.this, 1, null, null);
            restartServiceIntent.setPackage("vntaxi.g7.driver");
            PendingIntent restartServicePendingIntent;
            // From API 31 a PendingIntent must state its mutability explicitly; older versions get
            // the immutable flag.
            if (Build.VERSION.SDK_INT >= 31) {
                restartServicePendingIntent =
                        PendingIntent.getService(this, 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
            } else {
                restartServicePendingIntent = PendingIntent.getService(this, 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }
            AlarmManager alarmService = (AlarmManager) getSystemService(ALARM_SERVICE);
            // ELAPSED_REALTIME_WAKEUP counts from boot time and fires even if the device is
            // asleep.
            alarmService.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 100, restartServicePendingIntent);
            Intent restartServiceIntent1 = new Intent("vn.vallatec.taxi.service.BootLocationServiceBroadcast");
            restartServiceIntent1.setPackage("vntaxi.g7.driver");
            PendingIntent restartServicePendingIntent1;
            if (Build.VERSION.SDK_INT >= 31) {
                restartServicePendingIntent1 =
                        PendingIntent.getBroadcast(this, 0, restartServiceIntent1, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
            } else {
                restartServicePendingIntent1 = PendingIntent.getBroadcast(this, 0, restartServiceIntent1, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }
            alarmService.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 1000, restartServicePendingIntent1);
        }
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Resets the jump filter state on every call. If a provider already exists it is only
     * reconnected, so the LocationRequest and the request-list refresh are built once per
     * provider.
     */
    private void startLocation() {
        mGoodLocation = null;
        mBadLocationNum = 1;
        mBadFreezeNum = 0;
        if (locationProvider != null) {
            if (!locationProvider.isConnect()) {
                locationProvider.connect();
            }
            return;
        }
        // Asks for readings four times per server interval. For example, an interval of 20 gives
        // 20 / 4 * 1000 = 5000 ms.
        long interval = mPresenter.getCacheDataModel().getInterval() / 4 * 1000L;
        LocationRequest mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(interval)
                .setMaxWaitTime(mPresenter.getCacheDataModel().getInterval())
                .setFastestInterval(interval);
        // This service is the listener, so readings arrive in handleNewLocation and mock detection
        // arrives in onMockLocationsDetected.
        locationProvider = new LocationProvider(this, this, mLocationRequest);
        lastTimeUpdateLocation = System.currentTimeMillis();
        locationProvider.connect();
        // Update lai list request
        UpdateListRequest();
    }

    /**
     * Setting the provider to null makes sendLog and TaskExecutor ignore readings until
     * startLocation builds a new one.
     */
    private void stopLocation() {
        AppLogger.d(TAG, " stopLocation ");
        if (locationProvider != null) {
            locationProvider.disconnect();
            locationProvider = null;
        }
    }

    /**
     * Runs on every start request, including restarts after START_STICKY, when the intent can be
     * null. Without a socket URL the service shuts itself down. Otherwise it connects the socket
     * and location and acks the UI with error 1 if the socket is down and 0 if it is up.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null && action.equals(STOP_LOCATION_SERVICE)) {
                destroyAll();
                stopSelf();
                return super.onStartCommand(intent, flags, startId);
            }
        }
        try {
            if (StringUtils.isEmpty(mPresenter.getDataManager().getPreferStore().getSocketUrl())) {
                notificationService.off(this);
                sendAckToUI("1", false);
                stopSelf();
            } else {
                notificationService.showNotification(LocationService.this);
                initSocket();
                startLocation();
                if (!SocketManager.getInstance().isConnected()) {
                    notificationService
                            .updateNotifyStatus(getResources().getString(R.string.status_noready), "", null, LocationService.this);
                    sendAckToUI("1", getImReady());
                } else {
                    if (getImReady()) {
                        notificationService
                                .updateNotifyStatus(getResources().getString(R.string.status_ready), "", null, LocationService.this);
                    } else {
                        notificationService
                                .updateNotifyStatus(getResources().getString(R.string.status_noready), "", null, LocationService.this);
                    }
                    sendAckToUI("0", getImReady());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // START_STICKY asks the system to recreate the service after it is killed, delivering a
        // null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // destroyAll runs before notificationService is cleared because it still calls it; the
        // presenter is detached last.
        destroyAll();
        notificationService = null;
        mPresenter.onDetach();
        super.onDestroy();
    }

    /**
     * Shared teardown used by stop requests, logout, task removal, missing socket settings and
     * onDestroy, so it can run more than once. Pending error and recheck runnables are removed.
     * Queued request-expiry tasks stay, but they find nothing to remove in the cleared list unless
     * the id is added again.
     */
    private void destroyAll() {
        // Saved first, so the last raw reading survives until the next start.
        mPresenter.getDataManager().getPreferStore().setCacheLocation(getLastLocation());
        if (requestList != null) {
            synchronized (mLock) {
                requestList.clear();
            }
        }
        stopLocation();
        mServiceHandler.removeCallbacks(runnableShowErrorNetworkAfter15s);
        mServiceHandler.removeCallbacks(runnableRecheckSocketDisconnect);
        SocketManager.getInstance().off();
        notificationService.off(this);
        networkManager.removeConnectivityListener(this);
        networkManager.removeConnectivityUpdates();
    }

    /**
     * Sends the location log to the socket, or stores it for a later backup when it cannot be sent.
     *
     * @param loc_new: Location new
     */
    public boolean sendLog(Location loc_new, boolean checkLocation) {
        // Returns false when no message was built: a null location, no provider, no taxi code, not
        // ready, or a reading rejected by the jump or slow-speed filter. Returns true when the
        // message was emitted or saved for backup. TaskExecutor treats true as acceptance and
        // makes the reading the new mGoodLocation.
        if (loc_new == null) {
            return false;
        }
        // A missing provider means tracking was stopped. The chat head service is started to bring
        // the app back, and the reading is dropped.
        if (locationProvider == null) {
            EventBus.getDefault().post(new SentLogEvent("location_error",
                    "Gửi log vị trí không được. do locationProvider null"));
            VindotcomUtils.startService(LocationService.this, ChatHeadService.newIntent(LocationService.this, 1, null, null));
            return false;
        }
        if (StringUtils.isEmpty(mPresenter.getCacheDataModel().getTaxiCode()) || !getImReady()) {
            return false;
        }
        // The timestamp is the device's local send time, not the reading's own time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String datetime = dateFormat.format(new Date());
        JSONObject obj = new JSONObject();
        try {
            obj.put("lat", loc_new.getLatitude());
            obj.put("lng", loc_new.getLongitude());
            // Speed and bearing are sent as 0 when the reading reports NaN.
            obj.put("speed", Float.isNaN(loc_new.getSpeed()) ? 0d : loc_new.getSpeed());
            obj.put("bear", Float.isNaN(loc_new.getBearing()) ? 0d : loc_new.getBearing());
            obj.put("request_id", mPresenter.getCacheDataModel().getRequestId());
            obj.put("locat_id", mPresenter.getCacheDataModel().getLocationOrderId());
            obj.put("locat_num_id", mPresenter.getCacheDataModel().getLocationOrderNum());
            obj.put("taxi_code", mPresenter.getCacheDataModel().getTaxiCode());
            obj.put("phone", mPresenter.getCacheDataModel().getDriverPhone());
            obj.put("time", datetime);
            obj.put("status", mPresenter.getCacheDataModel().getRequestStatus());
            obj.put("hhtx", "1");

            VindotcomUtils.buildSocketParams(obj, mPresenter.getCacheDataModel());

            // Box fields are added only while a Bluetooth device is connected and only for box ids
            // 1, 2, 8 and 9. A box status of "0" sends the box totals; any other status sends the
            // current trip figures.
            if (BluetoothServiceFactory.getInstance().isConnected()) {
                obj.put("bth_connect", 1);
                obj.put("bth_mac", mPresenter.getCacheDataModel().getBluetoothAddress());
                obj.put("bth_name", mPresenter.getCacheDataModel().getBluetoothName());

                int smartbox = mPresenter.getCacheDataModel().getSmartBoxId();
                if (smartbox == 1 || smartbox == 8 || smartbox == 9 || smartbox == 2) {
                    SmartBoxDataStore model = mPresenter.getCacheDataModel().getSmartBoxDataStore();
                    if (model != null) {
                        String carStatus = model.getStatusBox();
                        if ("0".equals(carStatus)) {
                            obj.put("km_box", model.getTotalKmBox());
                            obj.put("km_passenger_box", model.getTotalKmPassengerBox());
                        } else {
                            String watingTime = model.getWaitingTime();
                            if (!StringUtils.isEmpty(watingTime)) {
                                obj.put("waiting_time_box", watingTime);
                            }
                            String tripId = model.getTripId();
                            if (!StringUtils.isEmpty(tripId)) {
                                obj.put("trip_id_box", tripId);
                                String startTimeTrip = model.getStartTimeTrip();
                                if (!StringUtils.isEmpty(startTimeTrip)) {
                                    obj.put("start_time_box", startTimeTrip);
                                }
                            }
                            obj.put("money_trip_box", model.getTotalMoneyTrip());
                            obj.put("km_trip_box", model.getKmTrip());
                        }
                        obj.put("car_status", carStatus);
                    }
                }
            } else {
                obj.put("bth_connect", 0);
            }
            // In request status 2 the distance between accepted readings is added to the stored
            // total km. In any other status delta and km1 are sent as 0 and the total is left
            // untouched.
            if (mPresenter.getCacheDataModel().getRequestStatus() == 2) {
                long timeStartGPS = mPresenter.getCacheDataModel().getTimeStartGPS();
                double delta_km = 0d;
                if (mGoodLocation != null) {
                    // The delta is computed only when there is a previous accepted reading, the
                    // new one passes isBetterLocation, the caller asked for checking, and no GPS
                    // waiting timer is running (timeStartGPS is 0). Calling isBetterLocation here
                    // also updates mBadFreezeNum.
                    if (isBetterLocation(loc_new, mGoodLocation) && checkLocation && timeStartGPS == 0) {
                        double distance = MapUtils.DistanceInMeter(loc_new.getLatitude(), loc_new.getLongitude(), mGoodLocation.getLatitude(), mGoodLocation.getLongitude());
                        long timeTemp = Math.abs(loc_new.getTime() - mGoodLocation.getTime());
                        // Jump check, with N = mBadLocationNum and interval in seconds. A reading
                        // within (interval * 1000 + 10000) * N ms of the previous one is rejected
                        // if it is moving and farther than 2 * N * interval * speed metres, or if
                        // it is still and farther than 50 * N metres. Example: interval 20, N 1
                        // and speed 10 m/s give a 30 s window and a 400 m limit; a still reading
                        // gets a 50 m limit.
                        double maxTimeNotify = mPresenter.getCacheDataModel().getInterval() * 1000 + 10 * 1000L;
                        if ((loc_new.getSpeed() > 0 && timeTemp < (maxTimeNotify * mBadLocationNum)
                                && distance > 2d * (mBadLocationNum * mPresenter.getCacheDataModel().getInterval()) * loc_new.getSpeed())
                                || (!(loc_new.getSpeed() > 0) && timeTemp < (maxTimeNotify * mBadLocationNum) && distance > (10d * 5d) * mBadLocationNum)) {
                            // Rejected: the next check is widened, nothing is sent, and the
                            // previous mGoodLocation stays the reference.
                            mBadLocationNum += 1d;
                            return false;
                        } else {
                            mBadLocationNum = 1d;
                        }
                        // Speed in m/s times 3.6 is km/h. Below 5 km/h the reading is not sent at
                        // all, so slow creeping adds no distance.
                        if (loc_new.getSpeed() * 3.6 < 5) {
                            return false;
                        }
                        delta_km = distance / 1000d;
                        obj.put("delta", delta_km);
                    }
                }
                // km1 carries the running total, which is the stored total plus this delta.
                // Example: a stored 3.2 km and a 150 m step give delta 0.15 and km1 3.35.
                float total_km = mPresenter.getCacheDataModel().getTotalKm();
                delta_km += total_km;
                mPresenter.getCacheDataModel().setTotalKm((float) delta_km);
                obj.put("km1", delta_km);

                int smartbox = mPresenter.getCacheDataModel().getSmartBoxId();
                // For box ids 3 and 6, when checkEstimateMoneyWithGG allows it, the fare is
                // computed locally from the running distance and waiting time. The result is
                // posted to the UI as a SmartTaxiMetEvent and also sent to the server.
                if (smartbox == 6 || smartbox == 3) {
                    // Tinh tien bo
                    if (MainApp.getInstance().checkEstimateMoneyWithGG(mPresenter.getCacheDataModel())) {
                        synchronized (mLock2) {
                            long countTimeWaiting = mPresenter.getCacheDataModel().getWaitingTimeGPS();
                            // While a waiting timer runs, the seconds since timeStartGPS are added
                            // to the stored waiting time and the timer start moves to now, so each
                            // call adds only the new span. Example: 120 s stored plus 15 000 ms
                            // elapsed gives 135 s.
                            if (timeStartGPS > 0) {
                                long timeEnd = System.currentTimeMillis();
                                long countTime = countTimeWaiting + (timeEnd - timeStartGPS) / 1000L;
                                if (countTime >= DateUtils.DAY_IN_MILLIS) {
                                    countTimeWaiting = 0;
                                    mPresenter.getCacheDataModel().setWaitingTimeGPS(0);
                                } else {
                                    mPresenter.getCacheDataModel().setWaitingTimeGPS(countTime);
                                    countTimeWaiting = countTime;
                                }
                                mPresenter.getCacheDataModel().setTimeStartGPS(timeEnd);
                            }
                            // Distance is passed in metres and waiting time in seconds, truncated
                            // to int.
                            CalMoneyTaxi calMoneyTaxi = VindotcomUtils.calculatorMoneyFromDistance(delta_km * 1000d, (int) countTimeWaiting, mPresenter.getCacheDataModel().getTaxiFare(), mPresenter.getCacheDataModel().getProvinceId());
                            double moneyBox = calMoneyTaxi.getTotalMoney();
                            SmartTaxiMetEvent event = new SmartTaxiMetEvent(String.format(Locale.US, "%.0f", delta_km * 1000d), String.format(Locale.US, "%.0f", moneyBox), -1, -1, 1, (int) calMoneyTaxi.getPriceUnit(), false, (int) moneyBox);
                            EventBus.getDefault().post(event);
                            obj.put("money_trip_box", moneyBox);
                            obj.put("km_trip_box", delta_km);
                        }
                    }
                }
            } else {
                obj.put("delta", 0);
                obj.put("km1", 0);
            }
            // Only a connected socket gets the emit; an offline message is stored for later. On
            // the ack, error 0 starts an upload of anything stored, while any other error or a
            // null reply stores this message instead.
            if (SocketManager.getInstance().isConnected()) {
                SocketManager.getInstance().getSocket().emit("location", obj, (Ack) args -> {
                    JSONObject obj_response = (JSONObject) args[0];
                    if (obj_response != null) {
                        int status_error = StringUtils.optInt(obj_response, "error", -1);
                        if (status_error == 0) {
                            checkLocationBackup();
                        } else {
                            saveLocationBackup(obj);
                            EventBus.getDefault().post(new SentLogEvent("location_error", "Gửi log vị trí không được."));
                        }
                    } else {
                        saveLocationBackup(obj);
                        EventBus.getDefault().post(new SentLogEvent("location_error", "Gửi log vị trí không được do rớt mạng."));
                    }
                });
                // Set when the emit is issued, before the ack arrives, so the 35 s watchdog in
                // onCheckLocation counts from the send attempt.
                lastTimeUpdateLocation = System.currentTimeMillis();
                return true;
            } else {
                saveLocationBackup(obj);
            }
        } catch (Exception ex) {
            // Any failure while building or emitting still stores the message and reports it
            // through a SentLogEvent; the method then returns true.
            saveLocationBackup(obj);
            EventBus.getDefault().post(new SentLogEvent("location_error", "Gửi log vị trí không được: " + ex + obj + " " + loc_new));
        }
        return true;
    }

    /**
     * Stores the message JSON as text in the local database on the io scheduler; the result is not
     * observed.
     */
    private void saveLocationBackup(JSONObject _data) {
        LocationModel modelDB = new LocationModel();
        modelDB.data = _data.toString();
        compositeDisposable.add(mPresenter.getDataManager().getDBStore().insert(modelDB)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe());
    }

    /**
     * Runs after each successful live send: loads every stored message and uploads them only if
     * there are any.
     */
    private void checkLocationBackup() {
        compositeDisposable.add(mPresenter.getDataManager().getDBStore().getAll()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(locationModels -> {
                    if (locationModels != null && !locationModels.isEmpty()) {
                        backupLocationError(locationModels);
                    }
                }));
    }

    /**
     * Packs the stored rows into one JSON array, skipping rows whose text does not parse, and
     * sends them in a single API call. Only on success are exactly the loaded rows deleted,
     * unparsable ones included; rows stored after the load wait for the next round. On failure
     * nothing is deleted.
     */
    private void backupLocationError(List<LocationModel> locationModels) {
        JSONArray dataArray = new JSONArray();
        for (LocationModel l : locationModels) {
            try {
                JSONObject loc = new JSONObject(l.data);
                dataArray.put(loc);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        compositeDisposable.add(mPresenter.getDataManager().getApiService().backupLocation(dataArray.toString())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(obj -> deleteDBBackup(locationModels), Throwable::printStackTrace));
    }

    /**
     * Deletes only the rows that were part of the upload, on the io scheduler.
     */
    private void deleteDBBackup(List<LocationModel> locationModels) {
        compositeDisposable.add(mPresenter.getDataManager().getDBStore().delete(locationModels)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe());
    }

    /**
     * Smooths raw readings in batches of four: it returns null for the first three calls, then
     * drains all four. For each point it finds the distance to its nearest neighbour; the point
     * whose nearest neighbour is farthest is treated as the outlier, and the other three go to
     * MapUtils.getCheckLocation. Example: three points within 5 m of each other and one 80 m away
     * lose the far point.
     */
    private Location addLocationToListAndCheck(Location newLocation){
        checkLocations.add(newLocation);
        if(checkLocations.size() < 4 ) return null;
        try{
            Location p1 = checkLocations.poll();
            Location p2 = checkLocations.poll();
            Location p3 = checkLocations.poll();
            Location p4 = checkLocations.poll();
            double distance12 = MapUtils.DistanceInMeter(p1.getLatitude(),p1.getLongitude(),p2.getLatitude(),p2.getLongitude());
            double distance13 = MapUtils.DistanceInMeter(p1.getLatitude(),p1.getLongitude(),p3.getLatitude(),p3.getLongitude());
            double distance14 = MapUtils.DistanceInMeter(p1.getLatitude(),p1.getLongitude(),p4.getLatitude(),p4.getLongitude());
            double distance23 = MapUtils.DistanceInMeter(p2.getLatitude(),p2.getLongitude(),p3.getLatitude(),p3.getLongitude());
            double distance24 = MapUtils.DistanceInMeter(p2.getLatitude(),p2.getLongitude(),p4.getLatitude(),p4.getLongitude());
            double distance34 = MapUtils.DistanceInMeter(p3.getLatitude(),p3.getLongitude(),p4.getLatitude(),p4.getLongitude());
            double sumDistance1 = Math.min(Math.min(distance12,distance13),distance14);
            double sumDistance2 = Math.min(Math.min(distance12,distance23),distance24);
            double sumDistance3 = Math.min(Math.min(distance13,distance23),distance34);
            double sumDistance4 = Math.min(Math.min(distance14,distance24),distance34);
            double max = Math.max(Math.max(Math.max(sumDistance1,sumDistance2),sumDistance3),sumDistance4);
            // On a tie the earliest point in the batch is dropped, because the comparisons run in
            // order from p1 to p4.
            if(max == sumDistance1){
                return MapUtils.getCheckLocation(p2,p3,p4);
            }else if(max == sumDistance2){
                return MapUtils.getCheckLocation(p1,p3,p4);
            }else if(max == sumDistance3){
                return MapUtils.getCheckLocation(p1,p2,p4);
            }else if(max == sumDistance4){
                return MapUtils.getCheckLocation(p1,p2,p3);
            }
        }catch (Exception ex){
            // A failure discards the whole batch, since all four readings have already been
            // removed from the queue.
            return null;
        }
        return null;
    }

    /**
     * Determines whether one Location reading is better than the current Location fix
     *
     * @param proposedLocation  The new Location that you want to evaluate
     * @param currentBestLocation The current Location fix, to which you want to compare the new one
     */
    private boolean isBetterLocation(Location proposedLocation, Location currentBestLocation) {
        // A reading with latitude or longitude exactly 0 is always rejected, even when there is no
        // reference reading.
        if (proposedLocation != null && (proposedLocation.getLatitude() == 0 || proposedLocation.getLongitude() == 0)) {
            return false;
        }
        if (currentBestLocation == null) {
            // A new location is always better than no location
            return true;
        }

        // Check whether the new location fix is newer or older
        boolean isSignificantlyNewer = proposedLocation.getTime() >= currentBestLocation.getTime();
        boolean isSignificantlyOlder = proposedLocation.getTime() < currentBestLocation.getTime();

        // Same or newer time: accept only when the implied speed is at most 100 km/h. Dividing the
        // millisecond gap by 3600 makes metres per that unit equal km/h: 100 m over 3600 ms gives
        // 100 / 1 = 100 km/h, which is just accepted.
        if (isSignificantlyNewer) {
            double time = proposedLocation.getTime() - currentBestLocation.getTime();
            double distance = MapUtils.DistanceInMeter(currentBestLocation.getLatitude(), currentBestLocation.getLongitude(), proposedLocation.getLatitude(), proposedLocation.getLongitude());
            double speedLog;
            time = time / (3600.0);
            if (time > 0) {
                speedLog = distance / time;
            } else {
                // Identical timestamps give zero elapsed time and are counted as a frozen reading.
                mBadFreezeNum++;
                return false;
            }
            if (speedLog <= 100.0) {  //speed < 100km/h
                AppLogger.d("vantocLog" + " Van toc Log" + speedLog + " km/h + met duong= " + distance);
                mBadFreezeNum = 0;
                return true;
            } else {
                mBadFreezeNum++;
                return false;
            }
        } else if (isSignificantlyOlder) {
            mBadFreezeNum++;
            if (mBadFreezeNum > 10) {
                if (locationProvider == null || !locationProvider.isConnect()) {
                    stopLocation();
                    startLocation();
                }
            }
        }
        return false;
    }

    /**
     * Callback received when a new {@link Location} is available.
     *
     * @param location The new {@link Location} object.
     */
    @Override
    public void handleNewLocation(Location location) {
        if(location == null){
            return;
        }
        // Stored before any filtering, so getLastLocation and destroyAll see every raw reading,
        // not only the ones sent.
        lastLocation = location;
        EventBus.getDefault().post(new GPSDetectEvent());
        TaskExecutor(location);
        // One-time push when the driver comes within 200 m of the pickup. isSendFCM is cleared
        // first so later readings do not repeat it, and no push is sent when the token is empty.
        if (passengerPosition != null && location != null && isSendFCM) {
            try {
                double distance = MapUtils.DistanceInMeter(location.getLatitude(), location.getLongitude(), passengerPosition.latitude, passengerPosition.longitude);
                if (distance <= 200) {
                    isSendFCM = false;
                    if (!StringUtils.isEmpty(tokenClient)) {
                        mPresenter.sendFCMToClient(tokenClient, "Còn khoảng " + (int) distance + "m tài xế sẽ đến. Quý khách vui lòng chuẩn bị.");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMockLocationsDetected() {
        EventBus.getDefault().post(new FakeGPSDetectEvent());
    }

    /**
     * In request status 2 a reading must first pass isBetterLocation against mGoodLocation, and
     * each failure widens the jump threshold. Accepted readings go through the four-point
     * smoothing, which yields a location only on every fourth reading. That location is sent; if
     * sendLog returns true it becomes the new reference and the jump multiplier resets.
     */
    private void TaskExecutor(Location loc_change) {
        if (loc_change == null || locationProvider == null) {
            return;
        }
        if (mPresenter.getCacheDataModel().getRequestStatus() == 2) {
            if (!isBetterLocation(loc_change, mGoodLocation)) {
                if (mPresenter.getCacheDataModel().getRequestStatus() == 2)
                    mBadLocationNum = mBadLocationNum + 1d;
                return;
            }
        }
        Location location = addLocationToListAndCheck(loc_change);
        if(location == null){
            return;
        }
        // cacheLocation is filled before the send, so it also keeps locations that sendLog later
        // rejects.
        cacheLocation.add(location);
        if (cacheLocation.size() > 4) {
            cacheLocation.poll();
        }
        if (sendLog(location, true)) {
            mGoodLocation = location;
            mBadLocationNum = 1d;
        }
    }

    /**
     * Watchdog: when ready and nothing has been emitted for more than 35 s, it reads the
     * provider's last location up to eleven times, 100 ms apart, on the computation scheduler. The
     * result is sent unchecked, with no jump filter or distance delta. A null result ends in the
     * error handler and is ignored.
     */
    @Override
    public void onCheckLocation() {
        if (!isReady) {
            return;
        }
        if (lastTimeUpdateLocation + 35_000 < System.currentTimeMillis()) {
            compositeDisposable.add(Observable.fromCallable(() -> {
                        Location currentLocation = locationProvider.getLastLocation();
                        for (int i = 0; i < 10; i++) {
                            try {
                                Thread.sleep(100);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            currentLocation = locationProvider.getLastLocation();
                            if (currentLocation != null) {
                                break;
                            }
                        }
                        return currentLocation;
                    })
                            .subscribeOn(schedulerProvider.computation())
                            .observeOn(schedulerProvider.ui())
                            .subscribe(location -> sendLog(location, false),
                                    throwable -> {
                                    })
            );
        }
    }

    /**
     * Applies the language saved in preferences before the service context is set, both to a
     * derived configuration context and to the base resources, so strings load in the chosen
     * language.
     */
    @Override
    protected void attachBaseContext(Context base) {
        Context context;
        Locale locale = getDefaultLanguage(base);
        Locale.setDefault(locale);
        Resources resources = base.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        context = base.createConfigurationContext(configuration);
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        super.attachBaseContext(context);
    }

    /**
     * Re-reads the stored language on every call. From API 26 it updates the shared configuration
     * and the default LocaleList in place and returns the same Resources; below that it builds a
     * new Resources object on each call.
     */
    @Override
    public Resources getResources() {
        Locale locale = getDefaultLanguage(this);
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            return resources;
        } else {
            DisplayMetrics dm = resources.getDisplayMetrics();
            return new Resources(getAssets(), dm, configuration);
        }
    }

    /**
     * Only "en" selects English; any other value, including the default, gives Vietnamese for
     * Vietnam.
     */
    private Locale getDefaultLanguage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyDiverPrefs", MODE_PRIVATE);
        String languageToLoad = sharedPreferences.getString("LANGUAGE_ID", "vi");
        Locale locale;
        if ("en".equals(languageToLoad)) {
            locale = Locale.ENGLISH;
        } else {
            locale = new Locale("vi", "VN");
        }
        return locale;
    }

    /**
     * On every connect or reconnect the ready state is announced again, the UI is asked to restore
     * an order location, and the UI is told the connection is back. A fare update is requested for
     * the listed box ids when fare data is waiting and Bluetooth is connected. Chat history is
     * reloaded only for a trip id above 0 with status 1 and module "15" enabled.
     */
    @Override
    public void onSocketConnect() {
        authenSocket();
        sendMessageToUI("order:location:restore", null);
        int smartbox = mPresenter.getCacheDataModel().getSmartBoxId();
        if ((smartbox == 1 || smartbox == 2 || smartbox == 8 || smartbox == 9 || smartbox == 3 | smartbox == 7)
                && !StringUtils.isEmpty(mPresenter.getCacheDataModel().getDataUpdateTaxiFareToBox())
                && BluetoothServiceFactory.getInstance().isConnected()) {
            EventBus.getDefault().post(new UpdateFareEvent());
        }
        EventBus.getDefault().post(new NotifyDisconnectTaxi(true));
        // Reload the chat history of the current trip
        long tripId = mPresenter.getCacheDataModel().getRequestId();
        if (tripId > 0 && mPresenter.getCacheDataModel().getRequestStatus() == 1
                && VindotcomUtils.isContainsModuleList(mPresenter.getCacheDataModel().getModuleList(), "15")) {
            mPresenter.getChatMessagesHistory(tripId);
        }
    }

    /**
     * When the device still has a network, the error notice waits 15 s to give the socket time to
     * reconnect; with no network it is posted at once. In both cases a recheck is scheduled 90 s
     * later.
     */
    @Override
    public void onSocketDisconnect(boolean isCheck) {
        if (isCheck) {
            mServiceHandler.removeCallbacks(runnableShowErrorNetworkAfter15s);
            if (VindotcomUtils.isConnected(MainApp.getInstance().getApplicationContext())) {
                mServiceHandler.postDelayed(runnableShowErrorNetworkAfter15s, 15_000L);
            } else {
                mServiceHandler.post(runnableShowErrorNetworkAfter15s);
            }
            // Recheck Socket Available
            mServiceHandler.postDelayed(runnableRecheckSocketDisconnect, 1000L * 90);
        }
    }

    /**
     * When flag_distance is positive, requests farther away than it are dropped. Otherwise the
     * request expires interval seconds from now, on the uptime clock the Handler uses.
     */
    @Override
    public void onSocketReceiverRequest(TaxiRequest taxiRequest, double flag_distance, int interval, long sent_time, double dis) {
        if (flag_distance > 0 && dis > flag_distance) {
            return;
        }
        notifyTaxiRequest(taxiRequest, SystemClock.uptimeMillis() + interval * 1000L);
    }

    /**
     * Reconnects while the device is online and reschedules itself every 90 s until the socket is
     * connected or the device goes offline.
     */
    private void recheckSocketAvailable() {
        AppLogger.e("SocketManager", "recheckSocketAvailable");
        if (!SocketManager.getInstance().isConnected() && networkManager.isOnline()) {
            initSocket();
            mServiceHandler.postDelayed(runnableRecheckSocketDisconnect, 1000L * 90);
        }
    }

    /**
     * Adds or refreshes a request under mLock and schedules its expiry at timeEndRemoveRequest.
     * The token is the interned id string, because Handler removes callbacks by token identity and
     * interning gives every caller one shared object per id. A refresh removes the old entry,
     * which also tells the server it was deleted, cancels the old timer and re-adds the request.
     */
    private void notifyTaxiRequest(TaxiRequest _taxiRequest, long timeEndRemoveRequest) {
        synchronized (mLock) {
            int oldSize = requestList.size();
            if (!requestList.contains(_taxiRequest)) {
                requestList.add(_taxiRequest);
                mServiceHandler.postAtTime(new RemoveRequestTask(_taxiRequest.id), String.valueOf(_taxiRequest.id).intern(), timeEndRemoveRequest);
            } else {
                // Update request
                removeRequest(_taxiRequest.id);
                mServiceHandler.removeCallbacksAndMessages(String.valueOf(_taxiRequest.id).intern());
                mServiceHandler.postAtTime(new RemoveRequestTask(_taxiRequest.id), String.valueOf(_taxiRequest.id).intern(), timeEndRemoveRequest);
                requestList.add(_taxiRequest);
            }
            Collections.sort(requestList, new RequestListComparator());
            // A refresh leaves the size unchanged, so only a real addition while ready plays the
            // alert and starts the chat head service.
            if (requestList.size() != oldSize && getImReady()) {
                if (requestList.size() > 0) alertVibrator();
                int autoClose = 1;
                VindotcomUtils.startService(getApplicationContext(), ChatHeadService.newIntent(LocationService.this, autoClose, null, null));
            }
            sendMessageToUI("request", null);
        }
    }

    /**
     * Handles a server deletion when the request is listed, or for status "4" while request status
     * is 1. The alert stops when at most one request was listed, checked before the removal.
     */
    @Override
    public void onSocketRequestDeleted(TaxiRequest taxiRequest, String status, String mess) {
        if (requestList.contains(taxiRequest) || (status.equalsIgnoreCase("4")
                && mPresenter.getCacheDataModel().getRequestStatus() == 1)) {
            if (requestList == null || requestList.size() <= 1) {
                stopAlertVibrator();
            }
            long id = taxiRequest.id;
            removeRequest(id);
            TaxiEvent event = new TaxiEvent();
            event.status_event = 4;
            event.status = status;
            event.messageid = id;
            event.message = mess;
            EventBus.getDefault().post(event);
            mServiceHandler.removeCallbacksAndMessages(String.valueOf(id).intern());
        }
    }

    /**
     * Accepting clears all pending requests. The near-pickup push is armed only when a token is
     * given and the driver is currently more than 200 m from the pickup.
     */
    @Override
    public void onSocketRequestAccept(String _messageId, double _lat, double _lng, String _fcm) {
        synchronized (mLock) {
            requestList.clear();
        }
        if (locationProvider != null && !StringUtils.isEmpty(_fcm)) {
            Location currentLocation = locationProvider.getLastLocation();
            if (currentLocation != null) {
                double distance = MapUtils.DistanceInMeter(currentLocation.getLatitude(), currentLocation.getLongitude(), _lat, _lng);
                if (distance > 200) {
                    isSendFCM = true;
                    tokenClient = _fcm;
                    passengerPosition = new LatLng(_lat, _lng);
                }
            }
        }
    }

    /**
     * Once serving starts, a still-armed pickup push is cancelled.
     */
    @Override
    public void onSocketRequestServing(int routingMap, double distance, String status) {
        synchronized (mLock) {
            requestList.clear();
        }
        if (passengerPosition != null) {
            isSendFCM = false;
            tokenClient = null;
            passengerPosition = null;
        }
    }

    /**
     * Handles follow-on trip offers. A new offer is ignored when second requests are not received
     * or a follow-on trip is already set. Its expiry is the server time converted to local time
     * minus now, added to the uptime clock, and it uses a separate token per id. While the invoice
     * screen is open and payment status is not 1, the offer is only answered with code "3" and is
     * not stored. Any parse failure is only printed.
     */
    @Override
    public void onSocketTripContinues(JSONObject obj, boolean cancel) {
        try {
            if (!cancel) {
                if (mPresenter.getCacheDataModel().isReceive2ndRequest()) {
                    long tripIdContinue = mPresenter.getCacheDataModel().getTripIdContinue();
                    if (tripIdContinue > 0) {
                        return; // Continue trip
                    }
                    long messageid = obj.getLong("messageid");
                    int interval_request2 = obj.optInt("interval",30);
                    long time_sent = obj.optLong("time_sent");
                    double dis = 0d;
                    double lat = obj.getDouble("lat");
                    double lng = obj.getDouble("lng");
                    // Distance is measured from lastLocation, the last raw reading.
                    dis = MapUtils.DistanceInMeter(lat, lng, lastLocation.getLatitude(), lastLocation.getLongitude());
                    long _time_expire = VindotcomUtils.convertTimeUnixToLocal(obj.getLong("time_expire")) - System.currentTimeMillis();
                    TripContinueModel model = new TripContinueModel(messageid, obj.getString("address"), obj.optString("address_end", ""),
                            lat, lng, dis, VindotcomUtils.convertTimeUnixToLocal(obj.getLong("time_expire")), interval_request2);
                    Activity activity = MainApp.getInstance().getCurrentActivity();
                    if (activity instanceof InvoiceActivity && mPresenter.getCacheDataModel().getRequestPaymentStatus() != 1) {
                        // Thong bao nhan 2nd
                        SocketManager.getInstance().sendReceived(messageid, null, "Đang thanh toán", "3");
                    } else {
                        mPresenter.getCacheDataModel().addRequestsContinues(model);
                        EventBus.getDefault().post(new TripContinueEvent(TripContinueEvent.TripContinueEnum.HAVE_TRIP));
                        // Any earlier timer for the same offer is cancelled first, so a resent
                        // offer keeps a single expiry.
                        mServiceHandler.removeCallbacksAndMessages((model.getId() + "TripContinues").intern());
                        long timeEndRemoveRequest = SystemClock.uptimeMillis() + (_time_expire);
                        mServiceHandler.postAtTime(new RemoveTripContinuesTask(model.getId()), (model.getId() + "TripContinues").intern(), timeEndRemoveRequest);
                        SocketManager.getInstance().sendReceived(messageid, "request2", "interval = " + interval_request2 + ", time_sent = " + time_sent, null);
                        if (mPresenter.getCacheDataModel().getRequestsContinues().size() > 0)
                            alertVibrator();
                    }
                }
            } else {
                long id = obj.getLong("messageid");
                TripContinueModel continueModel = new TripContinueModel();
                continueModel.setId(id);
                int status_cancel = obj.getInt("status");
                mPresenter.getCacheDataModel().deleteRequestsContinues(continueModel);
                // A cancel that matches the current follow-on trip with status 4 also deletes that
                // trip and opens the cancel dialog; other cancels only drop the offer from the
                // list.
                if (id > 0 && id == mPresenter.getCacheDataModel().getTripIdContinue()) {
                    if (status_cancel == 4) { // Cancel
                        mPresenter.getCacheDataModel().deleteTripContinue();
                        String message = obj.optString("message", "Rất tiếc, khách hàng đã hủy cuốc nối chuyến");
                        startActivity(CancelTripDialog.newIntent(LocationService.this, id, String.valueOf(status_cancel), message, true));
                    }
                }
                EventBus.getDefault().post(new TripContinueEvent(TripContinueEvent.TripContinueEnum.CANCEL_TRIP));
                mServiceHandler.removeCallbacksAndMessages((continueModel.getId() + "TripContinues").intern());
                SocketManager.getInstance().sendReceived(id, "delete2", "Delete by server", null);
                if (mPresenter.getCacheDataModel().getRequestsContinues().size() <= 0) {
                    stopAlertVibrator();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shuts everything down only when both the socket URL and the driver phone are empty.
     * Otherwise it starts the socket unless it is already connected, so repeated calls do not open
     * it again.
     */
    private void initSocket() {
        if (StringUtils.isEmpty(mPresenter.getDataManager().getPreferStore().getSocketUrl())
                && StringUtils.isEmpty(mPresenter.getCacheDataModel().getDriverPhone())) {
            SocketManager.getInstance().off();
            destroyAll();
            stopService(new Intent(this, LocationService.class));
            stopSelf();
        } else {
            if (SocketManager.getInstance().isConnected()) {
                return;
            }
            SocketManager.getInstance().init(this, mPresenter.getDataManager());
        }
    }

    /**
     * Announces the ready flag after a connect. When ready, it first sends the provider's last
     * location, taking up to four reads without any wait between them. On ack error "0" it resends
     * the best location, restores a request saved before a crash and reloads unread inbox
     * messages; any other error marks the driver not ready.
     */
    private void authenSocket() {
        try {
            AppLogger.e("Send-Ready", "Authen Socket ready = " + getImReady());
            JSONObject obj = new JSONObject();
            if (getImReady()) {
                obj.put("ready", "1");
                notificationService
                        .updateNotifyStatus(getResources().getString(R.string.status_ready), "", null, LocationService.this);
                if (locationProvider != null) {
                    Location location = null;
                    for (int i = 0; i < 4; i++) {
                        location = locationProvider.getLastLocation();
                        if (location != null) {
                            break;
                        }
                    }
                    if (location != null && sendLog(location, false)) {
                        if (mGoodLocation == null) {
                            mGoodLocation = location;
                            mBadLocationNum = 1d;
                        }
                    }
                }
            } else {
                obj.put("ready", "0");
                notificationService
                        .updateNotifyStatus(getResources().getString(R.string.status_noready), "", null, LocationService.this);
            }
            obj.put("messageid", mPresenter.getCacheDataModel().getRequestId());

            VindotcomUtils.buildSocketParams(obj, mPresenter.getCacheDataModel());
            if (SocketManager.getInstance().isConnected()) {
                SocketManager.getInstance().getSocket().emit("taxi", obj, (Ack) args -> {
                    if (args != null) {
                        if (args.length == 0) {
                            return;
                        }
                        JSONObject obj_response = (JSONObject) args[0];
                        if (obj_response != null) {
                            String err = obj_response.optString("error", "1");
                            if (err.equals("0")) {
                                if (mGoodLocation != null) {
                                    sendLog(mGoodLocation, false);
                                } else {
                                    Location location = locationProvider.getLastLocation();
                                    if (location != null) {
                                        if (sendLog(location, false)) {
                                            if (mGoodLocation == null) {
                                                mGoodLocation = location;
                                            }
                                        }
                                    }
                                }
                                TaxiRequest taxiRequest = mPresenter.getDataManager().getPreferStore().getRequestListByCrash();
                                AppLogger.e("SocketManager", "get StoreTaxiRequest = " + taxiRequest);
                                if (taxiRequest != null) {
                                    // Remaining time = sent time + interval − now, and the request
                                    // is restored only with more than 3 s left. Example: sent 20 s
                                    // ago with a 30 s interval leaves 10 000 ms, so interval
                                    // becomes 10 and the expiry is 10 s from now.
                                    long timeSeverRequest = System.currentTimeMillis();
                                    long timeInterval = taxiRequest.request_sent + ((long) taxiRequest.interval * 1000) - timeSeverRequest;
                                    if (timeInterval > 3000L) {
                                        taxiRequest.interval = (int) timeInterval / 1000;//convert sang giay
                                        long timeEndRemoveRequest = SystemClock.uptimeMillis() + ((long) taxiRequest.interval * 1000);
                                        AppLogger.e("SocketManager", "get StoreTaxiRequest Request ID = " + taxiRequest.id +
                                                " interval  = " + taxiRequest.interval);
                                        synchronized (mLock) {
                                            if (!requestList.contains(taxiRequest)) {
                                                requestList.add(taxiRequest);
                                            } else {
                                                // An entry that is already listed keeps its place
                                                // but gets a fresh expiry timer.
                                                mServiceHandler.removeCallbacksAndMessages(String.valueOf(taxiRequest.id).intern());
                                            }
                                            mServiceHandler.postAtTime(new RemoveRequestTask(taxiRequest.id), String.valueOf(taxiRequest.id).intern(), timeEndRemoveRequest);
                                            Collections.sort(requestList, new RequestListComparator());
                                        }
                                        // Noi bo
                                        sendMessageToUI("request", null);
                                    }
                                }
                                mPresenter.loadUnReadInbox();
                            } else {
                                notificationService
                                        .updateNotifyStatus(getResources().getString(R.string.status_noready), "", null, LocationService.this);
                                setImReady(false);
                            }
                            AppLogger.d("SocketManager", "InitReady event init receive taxi error = " + err + ", obj:" + obj_response);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The static ready flag is shared across instances and with the UI, and no lock is held when
     * it is read or written.
     */
    public static void setImReady(boolean im_ready) {
        isReady = im_ready;
    }

    public static boolean getImReady() {
        return isReady;
    }

    /**
     * Null until the first reading arrives.
     */
    public static Location getLastLocation() {
        return lastLocation;
    }

    /**
     * Removes the entry with this id under mLock and tells the server it was deleted; an id that
     * is not listed sends nothing.
     */
    private void removeRequest(long messageid) {
        synchronized (mLock) {
            TaxiRequest request = new TaxiRequest(messageid);
            int oldSize = requestList.indexOf(request);
            if (oldSize >= 0) {
                SocketManager.getInstance().sendReceived(messageid, "delete", "Delete by Server", null);
                requestList.remove(oldSize);
            }
        }
    }

    @Override
    public void onLocationServiceEvent(LocationServiceEvent event) {
        if (event == null) {
            return;
        }
        sendEventToSocket(event);
    }

    /**
     * Status 3 sends the ready flag carried by the event; status 5 shows the network error only
     * when offline. Other values are ignored.
     */
    private void sendEventToSocket(LocationServiceEvent event) {
        switch (event.status_event) {
            case 3:
                sendReady(event.isReady());
                break;
            case 5:
                if (!VindotcomUtils.isConnected(this)) {
                    notificationService
                            .updateNotifyStatus(getResources().getString(R.string.error_network), "", null, LocationService.this);
                }
                break;
        }
    }

    /**
     * Fills in each request's distance from the provider's last location, in km with one decimal
     * from 1000 m up and in whole metres below. Example: 1234 m becomes "1.2 km" and 850 m becomes
     * "850 m". A disconnected provider is reconnected first, and the calling thread blocks for 100
     * ms.
     */
    private void UpdateListRequest() {
        TaxiRequest item;
        for (int i = 0; i < requestList.size(); i++) {
            item = requestList.get(i);
            if (locationProvider != null && !locationProvider.isConnect()) {
                locationProvider.connect();
                try {
                    SystemClock.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (locationProvider != null) {
                Location location = locationProvider.getLastLocation();
                if (location != null) {
                    double distance = MapUtils.DistanceInMeter(location.getLatitude(), location.getLongitude(), item.lat, item.lng);
                    if (distance >= 1000) {
                        item.distance = String.format(Locale.US, "%.1f", distance / 1000) + " km";
                    } else {
                        item.distance = String.format(Locale.US, "%.0f", distance) + " m";
                    }
                }
            }
        }
        // Noi bo
        sendMessageToUI("request", null);
    }

    /**
     * Maps an event name to a TaxiEvent code: request 0, delete 4, ack 20, restore 23. "delete"
     * and "ack" read their values from the bundle. "order:location:restore" posts nothing unless a
     * stored location order id is above 0, and an unknown name posts a default event.
     */
    private void sendMessageToUI(String event, Bundle bundle) {
        TaxiEvent mEvent = new TaxiEvent();
        switch (event) {
            case "request":
                mEvent.status_event = 0;
                break;
            case "delete":
                mEvent.status_event = 4;
                mEvent.status = bundle.getString("status");
                mEvent.messageid = bundle.getLong("messageid");
                mEvent.message = bundle.getString("message");
                break;
            case "ack":
                AppLogger.d("Send-Ready", "Gui tu service len UI: event = " + event);
                mEvent.status_event = 20;
                mEvent.setError(bundle.getInt("error"));
                mEvent.setType(bundle.getInt("type"));
                mEvent.setReady(bundle.getBoolean("ready"));
                break;
            case "order:location:restore":
                int locationOrderId = mPresenter.getCacheDataModel().getLocationOrderId();
                if (locationOrderId <= 0) {
                    return;
                }
                mEvent.status_event = 23;
                break;
        }
        EventBus.getDefault().post(mEvent);
    }

    /**
     * err must be a numeric string; the UI reads 1 as an error.
     */
    private void sendAckToUI(String err, boolean imReady) {
        Bundle bundle = new Bundle();
        bundle.putInt("error", Integer.parseInt(err));
        bundle.putBoolean("ready", imReady);
        sendMessageToUI("ack", bundle);
    }

    /**
     * A requested ready is turned off when a previous good location exists but the provider is
     * gone or has no last location. Without a socket connection it only shows the network error
     * and acks failure, leaving the stored flag unchanged. The stored flag changes only when the
     * server answers: to the requested value on error "0" and to not ready otherwise, while a null
     * answer changes nothing.
     */
    public void sendReady(boolean ready) {
        AppLogger.d("Send-Ready", "chuan bi du lieu goij socket: ");
        if (locationProvider == null && mGoodLocation != null) {
            ready = false;
        }
        if (locationProvider != null && mGoodLocation != null) {
            Location currentLocation = locationProvider.getLastLocation();
            if (currentLocation == null) {
                ready = false;
            }
        }
        if (!SocketManager.getInstance().isConnected()) {
            notificationService
                    .updateNotifyStatus(getResources().getString(R.string.error_network), "", null, LocationService.this);
            sendAckToUI("1", false);
            return;
        }
        AppLogger.d(TAG, "DDDDD sendReady");
        JSONObject obj = new JSONObject();
        try {
            if (ready) {
                obj.put("ready", "1");
                notificationService
                        .updateNotifyStatus(getResources().getString(R.string.status_ready), "", null, LocationService.this);
            } else {
                obj.put("ready", "0");
                notificationService
                        .updateNotifyStatus(getResources().getString(R.string.status_noready), "", null, LocationService.this);
            }
            obj.put("messageid", mPresenter.getCacheDataModel().getRequestId());
            obj.put("bth_mac", mPresenter.getDataManager().getPreferStore().getBluetoothAddress());

            VindotcomUtils.buildSocketParams(obj, mPresenter.getCacheDataModel());

            AppLogger.d("Send-Ready", "Bat dau goi Socket: ");
            // The ready log goes to the presenter before the socket emit, whatever the server
            // later answers.
            mPresenter.sendLogReady(ready);
            boolean finalReady = ready;
            SocketManager.getInstance().getSocket().emit("taxi", obj, (Ack) args -> {
                AppLogger.d("Send-Ready", "Nhan du lieu socket: ");
                JSONObject response = (JSONObject) args[0];

                if (response != null) {
                    String err = response.optString("error", "1");
                    if (err.equals("0")) { //Success
                        if (mGoodLocation != null) {
                            sendLog(mGoodLocation, false);
                        } else {
                            Location currentLocation = locationProvider.getLastLocation();
                            if (currentLocation != null) {
                                sendLog(currentLocation, false);
                            } else {
                                EventBus.getDefault().post(new SentLogEvent("error_location", "SendReady nhưng ko có vị trí"));
                            }
                        }
                        setImReady(finalReady);
                        sendAckToUI(err, finalReady);
                    } else { // No Success
                        EventBus.getDefault().post(new SentLogEvent("error_location", "SendReady nhưng lỗi: " + response));
                        notificationService
                                .updateNotifyStatus(getResources().getString(R.string.status_noready), "", null, LocationService.this);
                        setImReady(false);
                        sendAckToUI("0", false);
                    }
                } else {
                    EventBus.getDefault().post(new SentLogEvent("error_location", "SendReady nhưng response null"));
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each type expects a specific first argument: an int provider id for UPDATE_FARE and a String
     * for NOTIFICATION. LOGOUT stops the service.
     */
    @Override
    public void onSocketData(SocketDataType _type, Object... args) {
        switch (_type) {
            case UPDATE_FARE:
                int providerId = (int) args[0];
                mPresenter.getPriceConfig(providerId);
                break;
            case NOTIFICATION:
                String content = (String) args[0];
                notificationService.updateNotifyStatus(content, "", null, LocationService.this);
                break;
            case MESSAGE_POPUP:
                mPresenter.loadUnReadInbox();
                break;
            case LOGOUT:
                destroyAll();
                stopSelf();
                break;
        }
    }

    /**
     * Only a loss of connectivity is handled here; recovery is reported through onSocketConnect.
     */
    @Override
    public void onConnectivityChanged(boolean isConnected) {
        AppLogger.e(TAG, "onConnectivityChanged " + isConnected);
        if (!isConnected) {
            EventBus.getDefault().post(new NotifyDisconnectTaxi());
            notificationService.updateNotifyStatus(getResources().getString(R.string.error_network),
                    "", null,
                    LocationService.this);
        }
    }

    /**
     * Expires a request when its timer fires. Nothing happens while request status is not 0 or an
     * accepted request id is set. Otherwise, if the request is still listed, it is reported as
     * missed, the server is told it timed out, and the UI gets a delete event. equals and hashCode
     * compare by id only.
     */
    private class RemoveRequestTask implements Runnable {
        long id;

        RemoveRequestTask(long id) {
            this.id = id;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            RemoveRequestTask that = (RemoveRequestTask) o;

            return id == that.id;
        }

        @Override
        public int hashCode() {
            return ((Long) id).hashCode();
        }

        public void run() {
            if (mPresenter.getCacheDataModel().getRequestStatus() != 0) {
                return;
            }
            if (mPresenter.getCacheDataModel().getRequestIdAccept() > 0) {
                return;
            }

            TaxiRequest ite = new TaxiRequest(id);
            synchronized (mLock) {
                if (requestList.contains(ite)) {
                    mPresenter.sendMissingRequest(id, 1, 1);
                    SocketManager.getInstance().sendReceived(id, "delete", "Delete by timeout", null);
                    requestList.remove(ite);
                    if (requestList == null || requestList.size() <= 0) {
                        stopAlertVibrator();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putLong("messageid", id);
                    bundle.putString("status", "");
                    bundle.putString("message", "");
                    sendMessageToUI("delete", bundle);
                }
            }
        }
    }

    /**
     * Expires a follow-on trip offer whatever the current trip state: it removes the offer from
     * the stored list, tells the server, and notifies the UI.
     */
    private class RemoveTripContinuesTask implements Runnable {
        long id;

        RemoveTripContinuesTask(long id) {
            this.id = id;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            RemoveTripContinuesTask that = (RemoveTripContinuesTask) o;

            return id == that.id;
        }

        @Override
        public int hashCode() {
            return ((Long) id).hashCode() + 24059367;
        }

        public void run() {

            TripContinueModel continueModel = new TripContinueModel();
            continueModel.setId(id);
            mPresenter.getCacheDataModel().deleteRequestsContinues(continueModel);
            SocketManager.getInstance().sendReceived(id, "delete2", "Delete by timeout", null);
            EventBus.getDefault().post(new TripContinueEvent(TripContinueEvent.TripContinueEnum.CANCEL_TRIP));
        }

    }

    /**
     * Lets components in the same process call the service directly after binding.
     */
    public class LocalBinder extends Binder {
        public LocationService getService() {
            return LocationService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private void alertVibrator() {
        BeepManager.getInstance().playBeepSoundAndVibrate();
    }

    private void stopAlertVibrator() {
        BeepManager.getInstance().stopBeepSoundAndroidVibrate();
    }

}
