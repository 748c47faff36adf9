package vn.vallatec.taxi.driver.data.models.xhd;

import com.google.gson.annotations.SerializedName;

/**
 * One leg of a contract trip route: pickup and drop-off points with their server times.
 */
public class RouteModel {
    @SerializedName("pickup_point")
    private String pickupPoint;
    /**
     * pickupAt and dropOffAt stay raw server strings. Nothing here parses them.
     */
    @SerializedName("pickup_at")
    private String pickupAt;
    @SerializedName("drop_off_point")
    private String dropOffPoint;
    @SerializedName("drop_off_at")
    private String dropOffAt;
    /**
     * Null when the leg has no note in the JSON.
     */
    @SerializedName("note")
    private String note;

    public String getPickupPoint() { return pickupPoint; }
    public String getPickupAt() { return pickupAt; }
    public String getDropOffPoint() { return dropOffPoint; }
    public String getDropOffAt() { return dropOffAt; }
    public String getNote() { return note; }
}
