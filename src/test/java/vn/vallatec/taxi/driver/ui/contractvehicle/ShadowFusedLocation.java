package vn.vallatec.taxi.driver.ui.contractvehicle;

import android.app.Activity;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

/**
 * The host's position: Play services' fused location provider cannot run on the JVM, so the client
 * answers with the phone's current fix (use with instrumentedPackages "com.google.android.gms.location").
 */
@Implements(LocationServices.class)
public class ShadowFusedLocation {

    public static Location fix = at(10.7769, 106.7009);

    public static Location at(double lat, double lng) {
        Location l = new Location("fused");
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (self, m, args) ->
                        m.getReturnType().getName().endsWith("Task") ? Tasks.forResult(m.getName().contains("Location") ? fix : null) : null);
    }
}
