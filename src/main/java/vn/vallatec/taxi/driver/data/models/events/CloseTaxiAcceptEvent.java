package vn.vallatec.taxi.driver.data.models.events;

/**
 * Posted when a trip is cancelled so the accepted-trip screen closes; carries no data.
 */
public class CloseTaxiAcceptEvent {
}
