package vn.vallatec.taxi.driver.data.models.events;

/**
 * Posted by LocationService when a mock (fake) location is detected; carries no data.
 */
public class FakeGPSDetectEvent {
}
