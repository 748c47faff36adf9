/*
 * Pairs a final int type code with a final untyped payload; readers must cast getData's Object
 * according to the type.
 */
package vn.vallatec.taxi.driver.data.models.trip;

public class TripServingEvent {

    private final int type;
    // chứa dữ liệu của trip gửi lên
    private final Object model;

    public TripServingEvent(int type, Object baseTripModel) {
        this.type = type;
        this.model = baseTripModel;
    }

    public Object getData() {
        return model;
    }

    public int getType() {
        return type;
    }
}
