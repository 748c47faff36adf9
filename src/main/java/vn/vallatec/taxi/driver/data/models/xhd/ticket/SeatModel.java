package vn.vallatec.taxi.driver.data.models.xhd.ticket;

import com.google.gson.annotations.SerializedName;

/**
 * A seat of the vehicle; status above 0 means booked by the customer given.
 */
public class SeatModel {
    @SerializedName("seat_name")
    private String seatName;
    /**
     * Above 0 means booked, and then customerName and customerPhone name the customer. 0, the
     * default, is not booked.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("customer_name")
    private String customerName;
    @SerializedName("customer_phone")
    private String customerPhone;

    public String getSeatName() { return seatName; }
    public int getStatus() { return status; }
    public String getCustomerName() { return customerName; }
    public String getCustomerPhone() { return customerPhone; }
}
