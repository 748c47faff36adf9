package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A geocoder result for a position.
 */
public class GeocodeAddressModel {
    /**
     * Not a BaseModel, so it is not Serializable.
     */
    @SerializedName("address")
    private String address;

    public String getAddress() { return address; }
}
