/*
 * A Gson model of another driver at the same point: name, phone and vehicle code, all strings.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A driver waiting at the same pickup point.
 */
public class DriverOperatorModel extends BaseModel {
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("phone")
    private String phone;
    @SerializedName("taxi_code")
    private String taxiCode;

    public String getFullName() { return fullName; }
    public String getPhone() { return phone; }
    public String getTaxiCode() { return taxiCode; }
}
