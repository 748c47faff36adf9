package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * One line of the revenue breakdown of a trip.
 */
public class TripRevenueModel extends BaseModel {
    @SerializedName("name")
    private String name;
    /**
     * Reads 0 when the key is absent, so it can't be told from a real zero.
     */
    @SerializedName("value")
    private double value;

    public String getName() { return name; }
    public double getValue() { return value; }
}
