/*
 * Holds one task from JSON that combines trip, route, customer, payment and booking fields with
 * start and end coordinates. Gson fills it through the implicit no-argument constructor, so keys
 * missing from the JSON keep the field initializers, while explicit JSON nulls override them.
 * Equality depends on bookingId alone.
 */
package vn.vallatec.taxi.driver.data.models.xhd;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskModel implements Serializable {

    /**
     * The numeric ids here are int, while requestId below is a String.
     */
    @SerializedName("trip_id")
    private int tripId;

    @SerializedName("trip_name")
    private String tripName;

    @SerializedName("status")
    private int status;

    @SerializedName("total_booking")
    private int totalBooking;

    /**
     * The field name keeps the JSON spelling, which is why its getter and setter carry the
     * underscore too.
     */
    @SerializedName("total_delivery")
    private int total_delivery;

    @SerializedName("is_delivery")
    private int isDelivery;

    @SerializedName("on_trip")
    private int onTrip;

    /**
     * Kept as text, although the other ids in this class are int.
     */
    @SerializedName("request_id")
    private String requestId;

    @SerializedName("route_id")
    private int routeId;

    @SerializedName("route_name")
    private String routeName;

    @SerializedName("type_booking")
    private int typeBooking;

    @SerializedName("booking_type_name")
    private String bookingTypeName;

    /**
     * Mapped from fullname; the JSON key and the field name differ, so both must stay in step with
     * the annotation.
     */
    @SerializedName("fullname")
    private String customerName;

    /**
     * Mapped from phone_client.
     */
    @SerializedName("phone_client")
    private String customerPhone;

    @SerializedName("payment_name")
    private String paymentName;

    /**
     * Coordinates default to 0.0 when their keys are absent, so a missing start or end reads as
     * latitude and longitude zero rather than as null.
     */
    @SerializedName("lat_start")
    private double latStart;

    @SerializedName("lng_start")
    private double lngStart;

    @SerializedName("lat_end")
    private double latEnd;

    @SerializedName("lng_end")
    private double lngEnd;

    /**
     * Mapped from address_start, while the end address keeps the address_end word order in its
     * field name.
     */
    @SerializedName("address_start")
    private String startAddress;

    @SerializedName("address_end")
    private String addressEnd;

    @SerializedName("booking_id")
    private int bookingId;

    /**
     * Raw start_time text; no parsing happens in this class.
     */
    @SerializedName("start_time")
    private String time;

    @SerializedName("trip_status")
    private int tripStatus;

    /**
     * Empty string rather than null when seat_code is absent.
     */
    @SerializedName("seat_code")
    private String seatCode = "";

    /**
     * Has no SerializedName, so Gson reads it only from a key named order; without that key it
     * stays 1000.
     */
    private int order = 1000;

    @SerializedName("notice")
    private String notice = "";

    /**
     * Zero when fare is missing, which cannot be told apart from a real zero fare.
     */
    @SerializedName("fare")
    private double fare = 0.0;

    @SerializedName("pay_status")
    private int payStatus = 0;

    @SerializedName("status_name")
    private String statusName = "";


    /**
     * Two tasks are equal whenever their bookingId matches, whatever their trip, status or route.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof TaskModel && ((TaskModel) obj).bookingId == bookingId;
    }

    public String getAddressEnd() {
        return addressEnd;
    }

    public int getBookingId() {
        return bookingId;
    }

    public String getBookingTypeName() {
        return bookingTypeName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public double getFare() {
        return fare;
    }

    public int getIsDelivery() {
        return isDelivery;
    }

    public double getLatEnd() {
        return latEnd;
    }

    public double getLatStart() {
        return latStart;
    }

    public double getLngEnd() {
        return lngEnd;
    }

    public double getLngStart() {
        return lngStart;
    }

    public String getNotice() {
        return notice;
    }

    public int getOnTrip() {
        return onTrip;
    }

    public int getOrder() {
        return order;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getSeatCode() {
        return seatCode;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    /**
     * Returns the unparsed start_time text.
     */
    public String getTime() {
        return time;
    }

    public int getTotalBooking() {
        return totalBooking;
    }

    public int getTotal_delivery() {
        return total_delivery;
    }

    public int getTripId() {
        return tripId;
    }

    public String getTripName() {
        return tripName;
    }

    public int getTripStatus() {
        return tripStatus;
    }

    public int getTypeBooking() {
        return typeBooking;
    }

    public void setAddressEnd(String addressEnd) {
        this.addressEnd = addressEnd;
    }

    /**
     * Changing bookingId changes which tasks this one equals, so set it before placing the task in
     * a list that is searched with equals.
     */
    public void setBookingId(int bookingId) {
        this.bookingId = bookingId;
    }

    public void setBookingTypeName(String bookingTypeName) {
        this.bookingTypeName = bookingTypeName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setFare(double fare) {
        this.fare = fare;
    }

    public void setIsDelivery(int isDelivery) {
        this.isDelivery = isDelivery;
    }

    public void setLatEnd(double latEnd) {
        this.latEnd = latEnd;
    }

    public void setLatStart(double latStart) {
        this.latStart = latStart;
    }

    public void setLngEnd(double lngEnd) {
        this.lngEnd = lngEnd;
    }

    public void setLngStart(double lngStart) {
        this.lngStart = lngStart;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOnTrip(int onTrip) {
        this.onTrip = onTrip;
    }

    /**
     * Overrides the 1000 default; nothing in this class reads order itself.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotalBooking(int totalBooking) {
        this.totalBooking = totalBooking;
    }

    public void setTotal_delivery(int total_delivery) {
        this.total_delivery = total_delivery;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public void setTripName(String tripName) {
        this.tripName = tripName;
    }

    public void setTripStatus(int tripStatus) {
        this.tripStatus = tripStatus;
    }

    /**
     * Stores the raw number; no mapping to bookingTypeName happens here.
     */
    public void setTypeBooking(int typeBooking) {
        this.typeBooking = typeBooking;
    }
}
