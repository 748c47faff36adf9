/*
 * A Gson reply of a login, read straight from the top-level JSON. Its identifiers, such as
 * driverId and partnerTeamId, are strings.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the login (not wrapped in DataParser); result 1 on success.
 */
public class LoginModel {
    /**
     * The -1 initializer runs because Gson uses the implicit no-argument constructor, so a reply
     * without "result" reads as -1, never as 0 or 1.
     */
    @SerializedName("result") private int result = -1;
    @SerializedName("message") private String message;
    @SerializedName("phone") private String phone;
    @SerializedName("driver_type") private int driverType;
    @SerializedName("full_name") private String fullName;
    @SerializedName("token") private String token;
    @SerializedName("driver_id") private String driverId;
    @SerializedName("taxi_code") private String taxiCode;
    @SerializedName("partner_is_owner") private int partnerIsOwner;
    @SerializedName("partner_team_id") private String partnerTeamId;
    @SerializedName("partner_layout_id") private int partnerLayoutId;

    public int getResult() { return result; }
    public String getMessage() { return message; }
    public String getPhone() { return phone; }
    public int getDriverType() { return driverType; }
    public String getFullName() { return fullName; }
    public String getToken() { return token; }
    public String getDriverId() { return driverId; }
    public String getTaxiCode() { return taxiCode; }
    public int getPartnerIsOwner() { return partnerIsOwner; }
    public String getPartnerTeamId() { return partnerTeamId; }
    public int getPartnerLayoutId() { return partnerLayoutId; }
}
