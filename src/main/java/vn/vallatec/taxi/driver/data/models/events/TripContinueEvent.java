package vn.vallatec.taxi.driver.data.models.events;

/**
 * Posted by LocationService when a follow-up trip arrives or is cancelled.
 */
public class TripContinueEvent {
    public enum TripContinueEnum { HAVE_TRIP, CANCEL_TRIP }

    private final TripContinueEnum type;

    /**
     * The type is not checked; a null type leaves getType returning null.
     */
    public TripContinueEvent(TripContinueEnum type) {
        this.type = type;
    }

    public TripContinueEnum getType() { return type; }
}
