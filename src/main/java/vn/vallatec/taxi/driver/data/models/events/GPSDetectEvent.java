package vn.vallatec.taxi.driver.data.models.events;

/**
 * Posted by LocationService when the GPS (location provider) state changes; carries no data.
 */
public class GPSDetectEvent {
}
