package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Invoice of a trip: payment status and the billings the trip can be paid with.
 */
public class InvoiceModel extends BaseModel {
    @SerializedName("payment_status")
    private int paymentStatus;
    @SerializedName("billings")
    private ArrayList<BillingModel> billingModels;

    public int getPaymentStatus() { return paymentStatus; }
    public ArrayList<BillingModel> getBillingModels() { return billingModels; }

    /** One alert of a two-way trip; alert 0 is shown as plain information. */
    public static class Alert2Way extends BaseModel {
        @SerializedName("message")
        private String message;
        @SerializedName("alert")
        private int alert;

        public String getMessage() { return message; }
        public int getAlert() { return alert; }
    }
}
