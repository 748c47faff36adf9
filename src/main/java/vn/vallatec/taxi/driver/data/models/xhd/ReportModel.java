/*
 * Plain data holder for one report read from JSON through Gson, with no logic beyond getters and
 * setters. Its image list holds ReportImageModel entries, which compare by value.
 */
package vn.vallatec.taxi.driver.data.models.xhd;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportModel implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("request_booking_id")
    private String requestBookingId;

    @SerializedName("report_content")
    private String reportContent;

    /**
     * Stays null when the JSON has no images key, since no initializer creates an empty list.
     */
    @SerializedName("images")
    private ArrayList<ReportImageModel> images;

    /**
     * Stays 0 when money is absent from the JSON.
     */
    @SerializedName("money")
    private long money;

    /**
     * Filled from the created_at key and kept as raw text; no parsing happens in this class.
     */
    @SerializedName("created_at")
    private String createDate;

    @SerializedName("report_type_list")
    private String reportTypeList;

    @SerializedName("report_type_list_name")
    private String reportTypeListName;

    /**
     * Mapped from fullname; the Java name differs from the JSON key, so renaming either side needs
     * the annotation kept in step.
     */
    @SerializedName("fullname")
    private String fullName;

    /**
     * The JSON key is phone while the field is driverPhone.
     */
    @SerializedName("phone")
    private String driverPhone;

    @SerializedName("taxi_serial")
    private String taxiSerial;

    public String getCreateDate() {
        return createDate;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getFullName() {
        return fullName;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so changes made through the result change this model.
     */
    public ArrayList<ReportImageModel> getImages() {
        return images;
    }

    public long getMoney() {
        return money;
    }

    public String getReportContent() {
        return reportContent;
    }

    public String getReportTypeList() {
        return reportTypeList;
    }

    public String getReportTypeListName() {
        return reportTypeListName;
    }

    public String getRequestBookingId() {
        return requestBookingId;
    }

    public String getTaxiSerial() {
        return taxiSerial;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Keeps the given list reference as it is, and null is accepted.
     */
    public void setImages(ArrayList<ReportImageModel> images) {
        this.images = images;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    public void setReportTypeList(String reportTypeList) {
        this.reportTypeList = reportTypeList;
    }

    public void setReportTypeListName(String reportTypeListName) {
        this.reportTypeListName = reportTypeListName;
    }

    public void setRequestBookingId(String requestBookingId) {
        this.requestBookingId = requestBookingId;
    }

    public void setTaxiSerial(String taxiSerial) {
        this.taxiSerial = taxiSerial;
    }
}
