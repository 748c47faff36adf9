/*
 * Holds one follow-on trip request read from JSON: its id, start and end addresses, start
 * coordinates, notes and status, plus distance, expiry time and interval values that the
 * eight-argument constructor fills. Equality and hashing use the request id alone, so sets and
 * maps treat two instances with the same id as one entry, whatever their other fields hold.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

public class TripContinueModel extends BaseModel{

    @SerializedName("notes")private String notes;
    @SerializedName("status")private int status;
    /**
     * The JSON key "request_id" fills this id, and this id alone decides equals and hashCode.
     */
    @SerializedName("request_id")private long id;
    @SerializedName("address_start")private String addressStart;
    @SerializedName("address_end")private String addressEnd;
    @SerializedName("lat_start")private double latStart;
    @SerializedName("lng_start")private double lngStart;
    private double distance;
    private long timeExpire;
    private int interval;

    /**
     * Gson can build instances through this no-arg constructor. Every field then keeps its Java
     * default (null or 0) until Gson or a setter writes it.
     */
    public TripContinueModel() {
    }

    /**
     * Notes and status are not parameters here, so they stay null and 0.
     */
    public TripContinueModel(long id, String addressStart, String addressEnd, double latStart, double lngStart, double distance, long timeExpire,int interval) {
        this.id = id;
        this.addressStart = addressStart;
        this.addressEnd = addressEnd;
        this.latStart = latStart;
        this.lngStart = lngStart;
        this.distance = distance;
        this.timeExpire = timeExpire;
        this.interval = interval;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Testing getClass rather than using instanceof means a subclass instance never equals a
        // TripContinueModel.
        if (obj == null || getClass() != obj.getClass()) return false;
        TripContinueModel model = (TripContinueModel) obj;
        // Example: two models with id 42 but different addresses compare equal.
        return id == model.id;
    }

    @Override
    public int hashCode() {
        // Hashes the boxed id so that equal ids give equal hashes, as equals requires.
        return Long.valueOf(id).hashCode();
    }

    public String getAddressEnd() {
        return addressEnd;
    }

    public String getAddressStart() {
        return addressStart;
    }

    public double getDistance() {
        return distance;
    }

    public long getId() {
        return id;
    }

    public int getInterval() {
        return interval;
    }

    public double getLatStart() {
        return latStart;
    }

    public double getLngStart() {
        return lngStart;
    }

    public String getNotes() {
        return notes;
    }

    public int getStatus() {
        return status;
    }

    public long getTimeExpire() {
        return timeExpire;
    }

    public void setAddressEnd(String addressEnd) {
        this.addressEnd = addressEnd;
    }

    public void setAddressStart(String addressStart) {
        this.addressStart = addressStart;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLatStart(double latStart) {
        this.latStart = latStart;
    }

    public void setLngStart(double lngStart) {
        this.lngStart = lngStart;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
