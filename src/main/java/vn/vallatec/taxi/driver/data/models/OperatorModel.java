package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A pickup point (operator location) near the driver; distance in km.
 */
public class OperatorModel extends BaseModel {
    @SerializedName("id") private int id;
    /**
     * Returned by toString; a reply without "name" makes toString return null.
     */
    @SerializedName("name") private String name;
    @SerializedName("address") private String address;
    /**
     * lat and lng read 0 when absent; nothing here rejects that.
     */
    @SerializedName("lat") private double lat;
    @SerializedName("lng") private double lng;
    @SerializedName("distance") private double distance;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getAddress() { return address; }
    public double getLat() { return lat; }
    public double getLng() { return lng; }
    public double getDistance() { return distance; }

    /** The point's name, as the queue picker lists it. */
    @Override
    public String toString() { return name; }
}
