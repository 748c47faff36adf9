/*
 * Wraps the fused location client and passes each non-mock fix to a LocationListener, reporting
 * mock fixes through onMockLocationsDetected instead. connect registers for updates and asks for
 * the last known fix, and every fix, real or mock, re-arms a main-thread watchdog. When the
 * watchdog fires and the newest fix is missing or at least 12 seconds old, it pulls the last known
 * location itself and counts consecutive misses, alerting the driver after ten. disconnect
 * unregisters updates and stops the watchdog, and isConnect reports whether the client is held.
 */
package vn.vallatec.taxi.driver.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import org.greenrobot.eventbus.EventBus;

import vn.vallatec.taxi.driver.data.models.events.SentLogEvent;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;

public class LocationProvider {
    public static final String TAG = "LocationProvider";
    private final Context mContext;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;
    private Location bestLocation;
    private final LocationRequest mLocationRequest;

    private Handler handler;
    private Runnable runnable;
    private long timeInterval;

    /**
     * Counts consecutive watchdog fetches that found no location; any fetched or fresh fix resets
     * it.
     */
    int locationError = 0;

    public LocationProvider(Context mContext, LocationListener listener, LocationRequest locationRequest) {
        this.locationListener = listener;
        this.mLocationRequest = locationRequest;
        this.mContext = mContext;

        // The watchdog delay is the request interval plus 4 seconds, e.g. 10000 ms updates give a
        // 14000 ms check.
        initHandler(locationRequest.getInterval() + 4000L);
    }

    private void initHandler(long _timeInterval) {
        timeInterval = _timeInterval;
        // The main Looper is used so the watchdog runs regardless of which thread called connect.
        handler = new android.os.Handler(Looper.getMainLooper());
        runnable = () -> {
            // After disconnect the client is null, so a pending run does nothing and does not
            // re-arm.
            if (mFusedLocationClient != null) {
                if (bestLocation == null || System.currentTimeMillis() - bestLocation.getTime() >= 12000) {
                    AppLogger.e(TAG, "From Fallback handleNewLocation");
                    // Without permission the watchdog returns without re-arming; only a later fix
                    // restarts it.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    (mFusedLocationClient.getLastLocation()).addOnCompleteListener(task -> {
                        // A failed task counts as a missing location.
                        Location location = task.isSuccessful() ? task.getResult() : null;
                        if (location != null) {
                            bestLocation = location;
                            locationError = 0;
                            if (bestLocation.isFromMockProvider()) {
                                locationListener.onMockLocationsDetected();
                                startFallbackToLastLocationTimer();
                                return;
                            }
                        } else {
                            // After ten misses in a row the counter resets, so alerts repeat every
                            // ten misses, and only while LocationService reports ready.
                            locationError++;
                            if (locationError >= 10) {
                                locationError = 0;
                                if (LocationService.getImReady()) {
                                    EventBus.getDefault().post(new SentLogEvent("location_error", "Không lấy được vị trí."));
                                    VibratorUtils.alertVibrator();
                                    NotificationServiceManager.notificationDefault(1, mContext, "Thông báo", "Không lấy được vị trí. Vui lòng cấp lại Quyền Vị trí \"Luôn cho phép\" hoặc tắt \"tiết kiệm Pin\" ", null, null);
                                }
                            }
                        }
                            // Even after a miss the listener is called with the previous
                            // bestLocation, which is null if no fix has ever arrived.
                            locationListener.handleNewLocation(bestLocation);
                            startFallbackToLastLocationTimer();


                    });
                } else {
                    // A fresh fix means updates are flowing, so the watchdog only resets the
                    // counter and waits another interval.
                    locationError = 0;
                    startFallbackToLastLocationTimer();
                }

            }
        };
    }

    public void connect() {
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                onNewLocation(locationResult.getLastLocation());
            }
        };
        // Updates arrive on the calling thread's Looper; the last-location request covers the gap
        // until the first update.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
        (mFusedLocationClient.getLastLocation()).addOnCompleteListener(task -> {
            onNewLocation(task.isSuccessful() ? task.getResult() : null);
        });
        // The watchdog is armed here too, so the fallback runs even if neither source yields a
        // fix.
        startFallbackToLastLocationTimer();
    }

    public void disconnect() {
        if (mFusedLocationClient != null && mLocationCallback != null)
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        // Clearing the client is what both isConnect and the watchdog check.
        mFusedLocationClient = null;
        stopFallbackToLastLocationTimer();
    }

    private void startFallbackToLastLocationTimer() {
        if (handler != null && runnable != null) {
            // Removing first keeps at most one pending run, so each call pushes the deadline
            // forward.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, timeInterval);
        }
    }

    private void stopFallbackToLastLocationTimer() {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    private final LocationListener locationListener;

    private void onNewLocation(Location location) {
        if (location == null)
            return;
        // bestLocation is stored before the mock check, so getLastLocation can return a mock fix.
        bestLocation = location;
        if (bestLocation.isFromMockProvider()) {
            if (locationListener != null) {
                locationListener.onMockLocationsDetected();
            }
            startFallbackToLastLocationTimer();
            return;
        }
        if (locationListener != null) {
            locationListener.handleNewLocation(location);
        }
        startFallbackToLastLocationTimer();
    }

    public interface LocationListener {
        void handleNewLocation(Location location);

        void onMockLocationsDetected();
    }

    public Location getLastLocation() {
        if (bestLocation != null)
            return bestLocation;
        else
            return null;
    }

    public boolean isConnect() {
        return mFusedLocationClient != null;
    }
}
