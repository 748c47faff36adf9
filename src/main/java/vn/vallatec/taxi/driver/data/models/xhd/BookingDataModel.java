/*
 * Holds one booking read from JSON under the Gson key names, and turns the raw start and end texts
 * into Calendar values on demand. getStartDate and getEndDate each parse once and cache the result
 * in startDate or endDate. Later calls return the cached object, so changing start_date or
 * end_date afterwards has no effect on them until the matching Calendar setter replaces or clears
 * the cache. isTicket and isTour classify the booking by whether ticketId or tourId holds text.
 */
package vn.vallatec.taxi.driver.data.models.xhd;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import vn.vallatec.taxi.driver.utils.StringUtils;

public class BookingDataModel implements Serializable {

    /**
     * Stays 0 when the JSON has no request_id, because Gson builds the object through the implicit
     * no-argument constructor and keeps field initializers for absent keys.
     */
    @SerializedName("request_id")
    private long requestId = 0;

    @SerializedName("is_running")
    private boolean isRunning;

    /**
     * Unlike tourId, this starts as null rather than an empty string, so the result of isTicket
     * for a missing key depends on how StringUtils.isEmpty treats null.
     */
    @SerializedName("ticket_id")
    private String ticketId;

    @SerializedName("tour_id")
    private String tourId = "";

    @SerializedName("trip_transfer_id")
    private String tripTransferId;

    @SerializedName("taxi_code")
    private String taxiCode;

    @SerializedName("booking_id")
    private String bookingId = "";

    @SerializedName("departure_address")
    private String departureAddress = "";

    @SerializedName("destination_address")
    private String destinationAddress = "";

    /**
     * Raw text that getStartDate expects in the form yyyy-MM-dd HH:mm:ss, with a 24-hour clock.
     */
    @SerializedName("start_date")
    private String start_date = "";

    @SerializedName("tour_name")
    private String tourName = "";

    @SerializedName("phone_client")
    private String phone_client = "";

    private Calendar startDate;

    @SerializedName("route_name")
    private String routeName;

    @SerializedName("end_date")
    private String end_date = "";

    private Calendar endDate;

    @SerializedName("pickup")
    private String pickup = "";

    @SerializedName("destination")
    private String destination = "";

    @SerializedName("description")
    private String description = "";

    @SerializedName("notice")
    private String notice = "";

    /**
     * Builds the Calendar once from start_date. The Calendar is created at the current time before
     * parsing, so when parsing fails, including for the default empty string or a null value, the
     * method returns the moment of its first call instead of throwing.
     */
    public Calendar getStartDate() {
        if (startDate == null) {
            startDate = Calendar.getInstance(new Locale("vi"));
            try {
                String stringDate = start_date;
                // Locale.ENGLISH makes digits and fields parse the same whatever the device
                // language is, and with no zone set the formatter reads the text in the default
                // time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                Date date = sdf.parse(stringDate);
                startDate.setTime(date);
            } catch (Exception ignored) {
            }

        }
        return startDate;
    }

    /**
     * Applies the same parse-once-and-cache as getStartDate to end_date, with the same fallback on
     * failure.
     */
    public Calendar getEndDate() {
        if (endDate == null) {
            endDate = Calendar.getInstance(new Locale("vi"));
            try {
                String stringDate = end_date;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                // Makes the default zone explicit, the same zone getStartDate uses implicitly, so
                // the start and end of one booking are read alike.
                sdf.setTimeZone(TimeZone.getDefault());
                Date date = sdf.parse(stringDate);
                endDate.setTime(date);
            } catch (Exception ignored) {
            }
        }
        return endDate;
    }

    /**
     * True when ticketId has text according to StringUtils.isEmpty; isTour applies the same test
     * to tourId.
     */
    public boolean isTicket() {
        return !StringUtils.isEmpty(ticketId);
    }

    public boolean isTour() {
        return !StringUtils.isEmpty(tourId);
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getDepartureAddress() {
        return departureAddress;
    }

    public String getDescription() {
        return description;
    }

    public String getDestination() {
        return destination;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getNotice() {
        return notice;
    }

    public String getPhone_client() {
        return phone_client;
    }

    public String getPickup() {
        return pickup;
    }

    public long getRequestId() {
        return requestId;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getTaxiCode() {
        return taxiCode;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getTourId() {
        return tourId;
    }

    public String getTourName() {
        return tourName;
    }

    public String getTripTransferId() {
        return tripTransferId;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setDepartureAddress(String departureAddress) {
        this.departureAddress = departureAddress;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    /**
     * Replaces the cached end Calendar; passing null makes getEndDate parse end_date again.
     */
    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    /**
     * Changes only the raw text, so a Calendar already cached by getEndDate stays as it was.
     */
    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setPhone_client(String phone_client) {
        this.phone_client = phone_client;
    }

    public void setPickup(String pickup) {
        this.pickup = pickup;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }

    /**
     * Replaces the cached start Calendar; passing null makes the next getStartDate reparse
     * start_date.
     */
    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setTaxiCode(String taxiCode) {
        this.taxiCode = taxiCode;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public void setTripTransferId(String tripTransferId) {
        this.tripTransferId = tripTransferId;
    }
}
