/*
 * Read-only view of a registration as delivered in JSON: regId and status are numbers, the rest
 * are strings.
 */
package vn.vallatec.taxi.driver.data.models.registration;

import com.google.gson.annotations.SerializedName;

import vn.vallatec.taxi.driver.data.models.BaseModel;

/**
 * A driver registration (sign-up account): created by the password step, returned by its log-in.
 */
public class RegistrationInfoModel extends BaseModel {
    /**
     * An int, so a reply without reg_id reads as 0.
     */
    @SerializedName("reg_id")
    private int regId;
    @SerializedName("phone")
    private String phone;
    @SerializedName("fullname")
    private String fullName;
    /**
     * The province is kept as its id string, the same type as ProvinceModel's id, not as a
     * ProvinceModel.
     */
    @SerializedName("province_id")
    private String provinceId;
    @SerializedName("invitation_code")
    private String invitationCode;
    /**
     * No status values are interpreted here; a missing key reads as 0.
     */
    @SerializedName("status")
    private int status;

    public int getRegId() { return regId; }
    public String getPhone() { return phone; }
    public String getFullName() { return fullName; }
    public String getProvinceId() { return provinceId; }
    public String getInvitationCode() { return invitationCode; }
    public int getStatus() { return status; }
}
