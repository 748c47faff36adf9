/*
 * A Gson model of a payment status reply; both values stay strings, so the status is compared as
 * text.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a payment status check; paymentStatus "1" means paid.
 */
public class CheckPaymentStatus extends BaseModel {
    @SerializedName("payment_status")
    private String paymentStatus;
    @SerializedName("payment_message")
    private String paymentMessage;

    public String getPaymentStatus() { return paymentStatus; }
    public String getPaymentMessage() { return paymentMessage; }
}
