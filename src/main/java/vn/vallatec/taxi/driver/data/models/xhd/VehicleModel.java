/*
 * Holds one vehicle from the server, with fields bound to JSON keys by Gson and the class marked
 * Serializable so instances can pass through Java serialization. Identity in equals and hashCode
 * rests on the numeric id alone.
 */
package vn.vallatec.taxi.driver.data.models.xhd;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehicleModel implements Serializable {
    @SerializedName("id")
    private int id = 0;

    @SerializedName("taxi_code")
    private String taxiCode = "";

    @SerializedName("taxi_serial")
    private String taxiSerial = "";

    @SerializedName("taxi_type_name")
    private String taxiTypeName;

    @SerializedName("name")
    private String taxiName;

    @SerializedName("taxi_level")
    private String taxi_level = "";

    /**
     * Star rating is kept as a String and defaults to "5" when the key is absent.
     */
    @SerializedName("num_star")
    private String star = "5";

    @SerializedName("status")
    private int status;

    @SerializedName("status_name")
    private String statusName;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getTaxiCode() {
        return taxiCode;
    }

    public void setTaxiCode(String taxiCode) {
        this.taxiCode = taxiCode;
    }

    public String getTaxiSerial() {
        return taxiSerial;
    }

    public void setTaxiSerial(String taxiSerial) {
        this.taxiSerial = taxiSerial;
    }

    public String getTaxiTypeName() {
        return taxiTypeName;
    }

    public void setTaxiTypeName(String taxiTypeName) {
        this.taxiTypeName = taxiTypeName;
    }

    public String getTaxiName() {
        return taxiName;
    }

    public void setTaxiName(String taxiName) {
        this.taxiName = taxiName;
    }

    public String getTaxi_level() {
        return taxi_level;
    }

    public void setTaxi_level(String taxi_level) {
        this.taxi_level = taxi_level;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStatusName() {
        return this.statusName;
    }

    /**
     * Named setStatusId but writes the status field that getStatus reads.
     */
    public void setStatusId(int statusId) {
        this.status = statusId;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    // Vehicles are equal only when both share the same positive id
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VehicleModel that = (VehicleModel) o;
        // Two separate instances match only if the id is positive and equal: ids 7 and 7 give
        // true, while ids 0 and 0 give false, so vehicles left at the default id stay distinct in
        // sets and lists.
        return id > 0 && id == that.id;
    }

    @Override
    public int hashCode() {
        // Equal vehicles always share an id, so returning the id keeps the hash contract; all id-0
        // instances land in one bucket but still compare unequal.
        return id;
    }
}
