package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the phone check before login: token and api url to use, the roles the phone may log in
 * with and the companies it belongs to (data).
 */
public class CheckPhoneModel extends DataParser<ArrayList<CompanyModel>> {
    /**
     * Null when the reply has no token; Gson leaves unset fields at their defaults.
     */
    @SerializedName("token")
    private String token;
    @SerializedName("url")
    private String url;
    @SerializedName("phone")
    private String phone;
    @SerializedName("driver_registration")
    private int driverRegistration;
    /**
     * Null, not empty, when the reply has no roles key.
     */
    @SerializedName("roles")
    private ArrayList<Role> roles;

    public String getToken() { return token; }
    public String getUrl() { return url; }
    public String getPhone() { return phone; }
    public int getDriverRegistration() { return driverRegistration; }
    public ArrayList<Role> getRoles() { return roles; }

    /** A login role. */
    public static class Role extends BaseModel {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public int getId() { return id; }
        public String getName() { return name; }
    }
}
