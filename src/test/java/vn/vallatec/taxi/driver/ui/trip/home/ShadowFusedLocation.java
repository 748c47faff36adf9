/*
 * Replaces Play services' LocationServices for Robolectric. Each getFusedLocationProviderClient
 * call returns a dynamic proxy of FusedLocationProviderClient that answers every request with
 * fix(). That fix is built from static fields that tests may change between calls. Method calls
 * are matched by name, so calls the proxy does not handle simply complete with a null result.
 */
package vn.vallatec.taxi.driver.ui.trip.home;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: the fused location provider of Play services, answering with the phone's GPS fix
 * ({@link #fix}; from a mock-location app when {@link #fake}). Use with
 * @Config(instrumentedPackages = "com.google.android.gms.location").
 */
@Implements(LocationServices.class)
public class ShadowFusedLocation {
    /**
     * Static and volatile so a test thread can move the position or switch mock mode; every later
     * fix() picks up the change.
     */
    public static volatile double lat = 10.7769, lng = 106.6953;
    public static volatile boolean fake;

    /**
     * Builds a new Location on each call, with 5 m accuracy and both timestamps taken at that
     * moment.
     */
    public static Location fix() {
        Location l = new Location("fused");
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        // setMock marks the fix as mock-provided whenever fake is set.
        l.setMock(fake);
        return l;
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        // The Activity overload forwards to the Context one, so both give the same kind of proxy.
        return getFusedLocationProviderClient((Context) activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        // A fresh proxy is made on each call; the handler keys on the method name and argument
        // shape only.
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (p, m, a) -> {
                    // Both lookups return an already completed Task holding a new fix.
                    if (m.getName().equals("getLastLocation") || m.getName().equals("getCurrentLocation")) return Tasks.forResult(fix());
                    // Only the three-argument form with a LocationCallback second is answered, and
                    // with a single fix per call: for example requestLocationUpdates(request,
                    // callback, looper) posts one result on that looper. A three-argument call
                    // whose third argument is not a Looper, such as an Executor, posts on the main
                    // looper.
                    if (m.getName().equals("requestLocationUpdates") && a.length == 3 && a[1] instanceof LocationCallback) {
                        Looper looper = a[2] instanceof Looper ? (Looper) a[2] : Looper.getMainLooper();
                        new Handler(looper).post(() -> ((LocationCallback) a[1]).onLocationResult(LocationResult.create(Collections.singletonList(fix()))));
                    }
                    // After posting, requestLocationUpdates also falls through here, so every
                    // Task-returning method, removal included, gets a completed Task with a null
                    // result.
                    if (m.getReturnType() == com.google.android.gms.tasks.Task.class) return Tasks.forResult(null);
                    return null;
                });
    }
}
