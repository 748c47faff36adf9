/*
 * Holds the driver's full name, phone and taxi code as read from JSON through Gson; each getter
 * returns its field as is, and a field is null when its key was absent.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * The driver's profile (driver/profile).
 */
public class ProfileModel extends BaseModel {

    @SerializedName("fullname")
    private String fullName;

    @SerializedName("phone")
    private String phone;

    @SerializedName("taxi_code")
    private String taxiCode;

    public String getFullName() {
        return fullName;
    }

    public String getPhone() {
        return phone;
    }

    public String getTaxiCode() {
        return taxiCode;
    }
}
