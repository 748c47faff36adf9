/*
 * Immutable record of an assigned trip, Serializable through BaseTripModel; the constructor sets
 * every field once.
 */
package vn.vallatec.taxi.driver.data.models.trip;

/**
 * Trip the driver was assigned through the socket "accept" message.
 */
public class TaxiAcceptModel extends BaseTripModel {
    private final long requestId;
    private final String addressStart;
    private final String addressEnd;
    private final String clientName;
    private final String clientPhone;
    private final String avatar;
    private final double lat;
    private final double lng;
    private final String notice;
    private final int appCalculate;

    /**
     * Several adjacent String parameters share a type, so swapped arguments still compile; lat and
     * lng are both doubles and must also stay in that order.
     */
    public TaxiAcceptModel(long requestId, String addressStart, String addressEnd, String clientName, String clientPhone,
                           String avatar, double lat, double lng, String notice, int appCalculate) {
        this.requestId = requestId;
        this.addressStart = addressStart;
        this.addressEnd = addressEnd;
        this.clientName = clientName;
        this.clientPhone = clientPhone;
        this.avatar = avatar;
        this.lat = lat;
        this.lng = lng;
        this.notice = notice;
        this.appCalculate = appCalculate;
    }

    /**
     * requestId is the only field with a getter.
     */
    public long getRequestId() { return requestId; }
}
