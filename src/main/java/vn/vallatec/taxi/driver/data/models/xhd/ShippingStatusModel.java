/*
 * Holds one shipping status from JSON and formats its name for display through toString.
 */
package vn.vallatec.taxi.driver.data.models.xhd;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShippingStatusModel implements Serializable {


    @SerializedName("id")
    private String id;

    @SerializedName("status_name")
    private String statusName;

    @Override
    public String toString() {
        // Names of up to two characters pass through unchanged, while longer ones are capitalised,
        // so DELIVERED prints as Delivered; a null statusName throws NullPointerException.
        if (statusName.length() <= 2) return statusName;
        return statusName.substring(0, 1).toUpperCase() + statusName.substring(1).toLowerCase();
    }

    public ShippingStatusModel() {
    }

    public String getId() {
        return id;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
