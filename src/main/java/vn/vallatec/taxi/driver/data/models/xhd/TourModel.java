/*
 * Holds one booked trip as parsed from a server JSON object, with each field bound to its JSON key
 * by Gson's @SerializedName, and exposes it through plain getters and setters. Three getters,
 * getStartTime, getEndTime and getReplyAt, pass the raw departure, finish and reply timestamps
 * through VindotcomUtils.convertTimeServerToClient and keep the result in unannotated cache
 * fields. The conversion therefore runs on the first call, and later calls reuse the stored text.
 * isChangeDriverOrCar derives a flag from the numeric request booking status alone. Setters only
 * assign fields and never touch the caches.
 */
package vn.vallatec.taxi.driver.data.models.xhd;

import com.google.gson.annotations.SerializedName;

import vn.vallatec.taxi.driver.data.models.BaseModel;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class TourModel extends BaseModel {
    @SerializedName("id")
    private String id;

    @SerializedName("request_booking_id")
    private String requestBookingId;

    @SerializedName("request_booking_code")
    private String bookingCode;

    /**
     * The JSON key here gives a driver id tied to the booking-car record and is read as an int,
     * while driverIdRequestBooking below comes from a different key and is kept as a String, so
     * comparing the two needs a conversion first.
     */
    @SerializedName("driver_id_booking_car")
    private int driverId;

    @SerializedName("driver_name")
    private String driverName;

    @SerializedName("driver_phone")
    private String driverPhone;
    @SerializedName("driver_id_request_booking")
    private String driverIdRequestBooking;

    @SerializedName("taxi_id_booking_car")
    private int taxiId;

    @SerializedName("taxi_serial")
    private String taxiSerial;

    @SerializedName("taxi_name")
    private String taxiName;

    @SerializedName("request_booking_status")
    private int requestBookingStatus;
    @SerializedName("status_booking_car_name")
    private String statusBookingCarName;

    @SerializedName("status_booking_car_for_partner_name")
    private String statusBookingCarForPartnerName;

    @SerializedName("departure_address")
    private String pickup;

    @SerializedName("destination_address")
    private String destination;

    @SerializedName("departure_area_name")
    private String departureAreaName;

    @SerializedName("destination_area_name")
    private String destinationAreaName;

    @SerializedName("departure_date")
    private String departureDate;

    /**
     * Gson builds this class through its no-argument constructor, so initializers like this one
     * stand when the key is missing from the JSON; getEndTime then converts an empty string rather
     * than null.
     */
    @SerializedName("finished_date")
    private String finishedDate = "";

    @SerializedName("request_type_name")
    private String requestTypeName;

    @SerializedName("time_trip_name")
    private String timeTripName;

    /**
     * Starts at -1 so that a missing key can be told apart from a server-sent 0;
     * requestCompanyType below starts at 0 and gives no such distinction.
     */
    @SerializedName("status_booking_car_for_partner")
    private int statusBookingCarForPartner = -1;

    /**
     * customerName, customerPhone, replyNote, replyAt and replyBy all default to empty strings, so
     * their getters return non-null values when the keys are absent.
     */
    @SerializedName("client_phone")
    private String customerPhone = "";

    @SerializedName("client_name")
    private String customerName = "";

    @SerializedName("note")
    private String note;

    @SerializedName("reply_note")
    private String replyNote = "";

    @SerializedName("reply_at")
    private String replyAt = "";

    @SerializedName("reply_by")
    private String replyBy = "";

    // Cached client-side formatted times
    private String startTime;
    private String endTime;
    private String replyAtConvert;

    @SerializedName("request_company_type")
    private int requestCompanyType = 0;

    /**
     * Money amounts (transferMoney, money, priceFinal) are longs, so values past the int range
     * parse without overflow; a missing key leaves 0.
     */
    @SerializedName("transfer_money")
    private long transferMoney;

    @SerializedName("note_expired")
    private String noteExpired;

    @SerializedName("transfer_note")
    private String transferNote;

    @SerializedName("money")
    private long money;

    @SerializedName("price_final")
    private long priceFinal;
    @SerializedName("is_popup")
    private int isPopup;

    @SerializedName("message_title")
    private String messageTitle;

    @SerializedName("message_color")
    private String messageColor;

    @SerializedName("is_report_info")
    private int isReportInfo;

    /**
     * Coordinates parse into primitive doubles, so a trip without them reads 0.0 rather than null,
     * and callers cannot tell a missing value from a real zero.
     */
    @SerializedName("latitude_start")
    private double latitudeStart;
    @SerializedName("longitude_start")
    private double longitudeStart;

    @SerializedName("latitude_end")
    private double latitudeEnd;
    @SerializedName("longitude_end")
    private double longitudeEnd;

    /**
     * Converts lazily: when the cache is null the conversion runs on departureDate and its result
     * is stored; if the conversion returns null the cache stays null and the next call converts
     * again. Because setDepartureDate does not clear the cache, changing the date after the first
     * call leaves this getter returning the old text.
     */
    public String getStartTime(){
        if (startTime == null){
            startTime = VindotcomUtils.convertTimeServerToClient(departureDate);
        }
        return startTime;
    }

    /**
     * Same cache-once pattern as getStartTime, applied to finishedDate, which is "" rather than
     * null when the key was absent; calling setFinishedDate after the first call does not refresh
     * the result.
     */
    public String getEndTime(){
        if (endTime == null){
            endTime = VindotcomUtils.convertTimeServerToClient(finishedDate);
        }
        return endTime;
    }

    /**
     * Caches into replyAtConvert rather than overwriting replyAt, so the raw server value is kept
     * separate from the converted one; as with the other two getters, setReplyAt does not reset
     * this cache.
     */
    public String getReplyAt(){
        if (replyAtConvert == null){
            replyAtConvert = VindotcomUtils.convertTimeServerToClient(replyAt);
        }
        return replyAtConvert;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getDepartureAreaName() {
        return departureAreaName;
    }

    /**
     * Returns the raw server string, unlike getStartTime, which returns the converted and cached
     * form of the same field.
     */
    public String getDepartureDate() {
        return departureDate;
    }

    public String getDestination() {
        return destination;
    }

    public String getDestinationAreaName() {
        return destinationAreaName;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getDriverIdRequestBooking() {
        return driverIdRequestBooking;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    /**
     * Raw counterpart of getEndTime; returns "" when the key was absent from the JSON.
     */
    public String getFinishedDate() {
        return finishedDate;
    }

    public String getId() {
        return id;
    }

    public int getIsPopup() {
        return isPopup;
    }

    public int getIsReportInfo() {
        return isReportInfo;
    }

    public double getLatitudeEnd() {
        return latitudeEnd;
    }

    public double getLatitudeStart() {
        return latitudeStart;
    }

    public double getLongitudeEnd() {
        return longitudeEnd;
    }

    public double getLongitudeStart() {
        return longitudeStart;
    }

    public String getMessageColor() {
        return messageColor;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public long getMoney() {
        return money;
    }

    public String getNote() {
        return note;
    }

    public String getNoteExpired() {
        return noteExpired;
    }

    public String getPickup() {
        return pickup;
    }

    public long getPriceFinal() {
        return priceFinal;
    }

    public String getReplyBy() {
        return replyBy;
    }

    public String getReplyNote() {
        return replyNote;
    }

    public String getRequestBookingId() {
        return requestBookingId;
    }

    public int getRequestBookingStatus() {
        return requestBookingStatus;
    }

    public int getRequestCompanyType() {
        return requestCompanyType;
    }

    public String getRequestTypeName() {
        return requestTypeName;
    }

    public int getStatusBookingCarForPartner() {
        return statusBookingCarForPartner;
    }

    public String getStatusBookingCarForPartnerName() {
        return statusBookingCarForPartnerName;
    }

    public String getStatusBookingCarName() {
        return statusBookingCarName;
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

    public String getTimeTripName() {
        return timeTripName;
    }

    public long getTransferMoney() {
        return transferMoney;
    }

    public String getTransferNote() {
        return transferNote;
    }

    /**
     * True for every status except 2, 3, 4, 5 and 10, which includes the 0 left when the key is
     * absent; for example status 1 gives true and status 4 gives false. Only requestBookingStatus
     * is read, so the partner status and company type play no part.
     */
    public boolean isChangeDriverOrCar(){
        return requestBookingStatus != 2
                && requestBookingStatus != 3
                && requestBookingStatus != 4
                && requestBookingStatus != 5
                && requestBookingStatus != 10;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setDepartureAreaName(String departureAreaName) {
        this.departureAreaName = departureAreaName;
    }

    /**
     * Assigns only the raw date; a startTime already cached by getStartTime keeps its old value.
     */
    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDestinationAreaName(String destinationAreaName) {
        this.destinationAreaName = destinationAreaName;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setDriverIdRequestBooking(String driverIdRequestBooking) {
        this.driverIdRequestBooking = driverIdRequestBooking;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    /**
     * As with setDepartureDate, an endTime already cached by getEndTime is not cleared here.
     */
    public void setFinishedDate(String finishedDate) {
        this.finishedDate = finishedDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPopup(int isPopup) {
        this.isPopup = isPopup;
    }

    public void setIsReportInfo(int isReportInfo) {
        this.isReportInfo = isReportInfo;
    }

    public void setLatitudeEnd(double latitudeEnd) {
        this.latitudeEnd = latitudeEnd;
    }

    public void setLatitudeStart(double latitudeStart) {
        this.latitudeStart = latitudeStart;
    }

    public void setLongitudeEnd(double longitudeEnd) {
        this.longitudeEnd = longitudeEnd;
    }

    public void setLongitudeStart(double longitudeStart) {
        this.longitudeStart = longitudeStart;
    }

    public void setMessageColor(String messageColor) {
        this.messageColor = messageColor;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNoteExpired(String noteExpired) {
        this.noteExpired = noteExpired;
    }

    public void setPickup(String pickup) {
        this.pickup = pickup;
    }

    public void setPriceFinal(long priceFinal) {
        this.priceFinal = priceFinal;
    }

    /**
     * Sets the raw reply time only; replyAtConvert, once filled by getReplyAt, is not recomputed.
     */
    public void setReplyAt(String replyAt) {
        this.replyAt = replyAt;
    }

    public void setReplyBy(String replyBy) {
        this.replyBy = replyBy;
    }

    public void setReplyNote(String replyNote) {
        this.replyNote = replyNote;
    }

    public void setRequestBookingId(String requestBookingId) {
        this.requestBookingId = requestBookingId;
    }

    /**
     * isChangeDriverOrCar reads this field on every call, so a new status here changes its next
     * result.
     */
    public void setRequestBookingStatus(int requestBookingStatus) {
        this.requestBookingStatus = requestBookingStatus;
    }

    public void setRequestCompanyType(int requestCompanyType) {
        this.requestCompanyType = requestCompanyType;
    }

    public void setRequestTypeName(String requestTypeName) {
        this.requestTypeName = requestTypeName;
    }

    public void setStatusBookingCarForPartner(int statusBookingCarForPartner) {
        this.statusBookingCarForPartner = statusBookingCarForPartner;
    }

    public void setStatusBookingCarForPartnerName(String statusBookingCarForPartnerName) {
        this.statusBookingCarForPartnerName = statusBookingCarForPartnerName;
    }

    public void setStatusBookingCarName(String statusBookingCarName) {
        this.statusBookingCarName = statusBookingCarName;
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

    public void setTimeTripName(String timeTripName) {
        this.timeTripName = timeTripName;
    }

    public void setTransferMoney(long transferMoney) {
        this.transferMoney = transferMoney;
    }

    public void setTransferNote(String transferNote) {
        this.transferNote = transferNote;
    }
}
