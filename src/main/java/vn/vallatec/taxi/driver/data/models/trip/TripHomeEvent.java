package vn.vallatec.taxi.driver.data.models.trip;

/**
 * Socket event for the home screen: type tells the kind (1 = trip accepted, data a
 * TaxiAcceptModel), data may be null.
 */
public class TripHomeEvent {
    private final int type;
    private final Object data;

    public TripHomeEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() { return type; }
    /**
     * Untyped; cast it to TaxiAcceptModel only when type is 1, and check it for null.
     */
    public Object getData() { return data; }
}
