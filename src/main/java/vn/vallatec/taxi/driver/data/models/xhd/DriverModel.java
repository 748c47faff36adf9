/*
 * Driver record filled by Gson or by either constructor. equals and hashCode both use id only, so
 * the two stay consistent for hash collections.
 */
package vn.vallatec.taxi.driver.data.models.xhd;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * A driver of the partner. Two drivers are equal when their ids match, so a driver built from an
 * id alone finds the full entry in a list.
 */
public class DriverModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("fullname")
    private String fullname;
    @SerializedName("phone")
    private String phone;
    @SerializedName("rating")
    private String rating;
    @SerializedName("status_name")
    private String statusName;
    @SerializedName("status")
    private int status;
    @SerializedName("busy")
    private int busy;

    /**
     * Leaves every field at its default; pair it with setId to build a lookup key.
     */
    public DriverModel() {
    }

    /**
     * status and busy are not parameters here and stay 0.
     */
    public DriverModel(String id, String fullname, String phone, String rating, String statusName) {
        this.id = id;
        this.fullname = fullname;
        this.phone = phone;
        this.rating = rating;
        this.statusName = statusName;
    }

    public String getId() { return id; }
    /**
     * id is the equality key, so changing it on a driver held in a HashSet or as a HashMap key
     * makes that entry unfindable.
     */
    public void setId(String id) { this.id = id; }
    public String getFullname() { return fullname; }
    public String getPhone() { return phone; }
    public String getRating() { return rating; }
    public String getStatusName() { return statusName; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getBusy() { return busy; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Objects.equals makes two drivers with null ids equal, for example two new DriverModel()
        // instances; a null id and a non-null id are not equal.
        return Objects.equals(id, ((DriverModel) o).id);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null id, which matches the null case in equals.
        return Objects.hashCode(id);
    }
}
