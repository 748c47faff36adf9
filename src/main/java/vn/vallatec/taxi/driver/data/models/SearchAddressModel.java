/*
 * Carries a place id and address text from JSON, plus coordinates that stay 0.0 until a reply
 * carrying "lat" and "lng" fills them.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * An address suggestion; lat/lng are filled by the place detail.
 */
public class SearchAddressModel extends BaseModel {
    @SerializedName("place_id")
    private String placeId;
    @SerializedName("address")
    private String address;
    /**
     * These are primitive doubles, so a missing key leaves 0.0 rather than null.
     */
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;

    public String getPlaceId() { return placeId; }
    public String getAddress() { return address; }
    public double getLat() { return lat; }
    public double getLng() { return lng; }
}
