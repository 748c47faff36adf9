package vn.vallatec.taxi.driver.data.models.events;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Heat map points received from the socket.
 */
public class HeatMapEvent {
    /**
     * A public field, null until the sender assigns a list.
     */
    public ArrayList<LatLng> heatData;
}
