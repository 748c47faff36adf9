/*
 * Holds one ticket record as parsed by Gson, with each field bound to the JSON key named in its
 * SerializedName and plain getters and setters for all of them. The one derived value is the start
 * time: getStartTime converts the raw server string timeStartGo through
 * VindotcomUtils.convertTimeServerToClient on its first call and caches the result in startTime.
 * The class is Serializable, so a cached startTime is serialized along with the object.
 */
package vn.vallatec.taxi.driver.data.models.xhd.ticket;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class TicketModel implements Serializable {
    /**
     * Gson leaves a field at its Java default when its key is absent, so missing numeric keys read
     * as 0 and missing string keys as null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("status")
    private int status;
    @SerializedName("status_ticket_for_partner_name")
    private String statusName;
    @SerializedName("time_start_go")
    private String timeStartGo;
    /**
     * Cache for the converted start time; having no SerializedName, Gson binds it under the key
     * startTime if a payload carries one, and such a value is returned without conversion.
     */
    private String startTime;
    @SerializedName("trip_driver1_id")
    private int driverId;
    @SerializedName("driver_name")
    private String driverName;
    @SerializedName("driver_phone")
    private String driverPhone;
    @SerializedName("taxi_name")
    private String taxiName;
    @SerializedName("taxi_serial")
    private String taxiSerial;
    @SerializedName("is_popup")
    private int isPopup;
    @SerializedName("transfer_note")
    private String note;
    @SerializedName("seat_total")
    private int seatTotal;
    @SerializedName("seat_order")
    private int seatOrder;
    @SerializedName("seat_name")
    private String seatName;
    @SerializedName("seat_company_name")
    private String seatCompanyName;
    @SerializedName("trip_id")
    private int tripId;
    @SerializedName("trip_name")
    private String tripName;
    @SerializedName("trip_service_name")
    private String tripServiceName;
    @SerializedName("route_name")
    private String routeName;
    /**
     * taxiId is read from the ticket_for_partner_taxi_id key, not from a key named taxi_id.
     */
    @SerializedName("ticket_for_partner_taxi_id")
    private int taxiId;
    /**
     * Parsed as a double, so fractional amounts are kept but are subject to binary floating-point
     * rounding.
     */
    @SerializedName("transfer_money")
    private double transferMoney;

    /**
     * Uses the null check on startTime as the cache test, so the conversion runs once per object
     * as long as it returns a non-null value.
     */
    public String getStartTime() {
        // A null conversion result is not cached, so the conversion is attempted again on each
        // call until it yields a value.
        if (startTime == null) {
            startTime = VindotcomUtils.convertTimeServerToClient(timeStartGo);
        }
        return startTime;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public int getId() {
        return id;
    }

    public int getIsPopup() {
        return isPopup;
    }

    public String getNote() {
        return note;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getSeatCompanyName() {
        return seatCompanyName;
    }

    public String getSeatName() {
        return seatName;
    }

    public int getSeatOrder() {
        return seatOrder;
    }

    public int getSeatTotal() {
        return seatTotal;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getTaxiId() {
        return taxiId;
    }

    public String getTaxiName() {
        return taxiName;
    }

    public String getTaxiSerial() {
        return taxiSerial;
    }

    /**
     * Returns the raw server-format string, unlike getStartTime, which returns the converted one.
     */
    public String getTimeStartGo() {
        return timeStartGo;
    }

    public double getTransferMoney() {
        return transferMoney;
    }

    public int getTripId() {
        return tripId;
    }

    public String getTripName() {
        return tripName;
    }

    public String getTripServiceName() {
        return tripServiceName;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsPopup(int isPopup) {
        this.isPopup = isPopup;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setSeatCompanyName(String seatCompanyName) {
        this.seatCompanyName = seatCompanyName;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    public void setSeatOrder(int seatOrder) {
        this.seatOrder = seatOrder;
    }

    public void setSeatTotal(int seatTotal) {
        this.seatTotal = seatTotal;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTaxiId(int taxiId) {
        this.taxiId = taxiId;
    }

    public void setTaxiName(String taxiName) {
        this.taxiName = taxiName;
    }

    public void setTaxiSerial(String taxiSerial) {
        this.taxiSerial = taxiSerial;
    }

    /**
     * Setting timeStartGo does not clear startTime, so once getStartTime has run it keeps
     * returning the earlier converted value.
     */
    public void setTimeStartGo(String timeStartGo) {
        this.timeStartGo = timeStartGo;
    }

    public void setTransferMoney(double transferMoney) {
        this.transferMoney = transferMoney;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public void setTripName(String tripName) {
        this.tripName = tripName;
    }

    public void setTripServiceName(String tripServiceName) {
        this.tripServiceName = tripServiceName;
    }
}
