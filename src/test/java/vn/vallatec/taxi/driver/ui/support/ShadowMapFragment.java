package vn.vallatec.taxi.driver.ui.support;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's map: the Maps module cannot load on the JVM, so getMapAsync hands over a GoogleMap whose
 * engine draws nothing and remembers the markers added; as the module does when a map loads, it sets up
 * CameraUpdateFactory and BitmapDescriptorFactory for the app's later screens (use with instrumentedPackages
 * "com.google.android.gms.maps").
 */
@Implements(SupportMapFragment.class)
public class ShadowMapFragment {

    /** Options of every marker added to any map since the last reset. */
    public static final List<MarkerOptions> MARKERS = new ArrayList<>();

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        // The factories are set before the map is handed over, so onMapReady can already build
        // camera updates and icons.
        CameraUpdateFactory.zza(engine(ICameraUpdateFactoryDelegate.class, null));
        com.google.android.gms.maps.model.BitmapDescriptorFactory.zza(engine(zzi.class, null));
        GoogleMap map = new GoogleMap(engine(IGoogleMapDelegate.class, null));
        // The callback is posted rather than called, so it runs on a later main-looper pass.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    @SuppressWarnings("unchecked")
    static <T> T engine(Class<T> type, MarkerOptions options) {
        InvocationHandler h = new InvocationHandler() {
            @Override
            public Object invoke(Object self, Method m, Object[] args) {
                Class<?> r = m.getReturnType();
                MarkerOptions o = options;
                // Any MarkerOptions passed in is recorded, and objects returned from this call
                // then answer for that marker.
                if (args != null) for (Object a : args) if (a instanceof MarkerOptions) MARKERS.add(o = (MarkerOptions) a);
                // An identity hash keeps proxies distinct in hash collections.
                if (m.getName().equals("hashCode")) return System.identityHashCode(self);
                if (m.getName().equals("toString")) return type.getSimpleName();
                // True only for a single argument that is the proxy itself, which makes equals an
                // identity test; other flags read false.
                if (r == boolean.class) return args != null && args.length == 1 && args[0] == self;
                if (r == int.class || r == float.class || r == double.class || r == long.class)
                    return r == int.class ? (Object) 0 : r == float.class ? (Object) 0f : r == double.class ? (Object) 0d : (Object) 0L;
                if (r == LatLng.class) return o == null ? new LatLng(0, 0) : o.getPosition();
                if (r == CameraPosition.class) return CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2); // where a new map's camera stands
                if (r == String.class) return o == null ? "" : o.getTitle();
                // Interface results are new proxies carrying the marker's options, so a returned
                // marker answers with its own position and title.
                if (r.isInterface()) return engine(r, o);
                // Any other type, void included, gives null.
                return null;
            }
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, h);
    }
}
