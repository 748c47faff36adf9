package vn.vallatec.taxi.driver.ui.trip.home;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.MapsInitializer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for map screens: the Google Maps module of Play services cannot load on the JVM, so
 * its loader reports it missing (as on a phone without it); map fragments then stay blank.
 * Use with @Config(instrumentedPackages = "com.google.android.gms.maps", shadows = ShadowMapsModule.class).
 */
@Implements(className = "com.google.android.gms.maps.internal.zzca")
public class ShadowMapsModule {

    @Implementation
    protected static Object zza(Context context, MapsInitializer.Renderer renderer) throws GooglePlayServicesNotAvailableException {
        throw new GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING);
    }
}
