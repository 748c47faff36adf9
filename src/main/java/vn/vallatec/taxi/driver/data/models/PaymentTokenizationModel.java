package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of a tokenized card payment: whether the PIN must be confirmed, the payment status
 * (1 = paid), the request id to poll, and the countdown / show-cash times (epoch values).
 */
public class PaymentTokenizationModel extends BaseModel {
    @SerializedName("payment_confirm_required")
    private int paymentConfirmRequired;
    @SerializedName("pin_wrong_message")
    private String pinWrongMessage;
    @SerializedName("confirm_message")
    private String confirmMessage;
    /**
     * Only 1 means paid; a reply without the key reads 0.
     */
    @SerializedName("payment_status")
    private int paymentStatus;
    /**
     * Kept as text; pass it back unchanged when polling.
     */
    @SerializedName("pay_request_id")
    private String payRequestId;
    @SerializedName("time_countdown")
    private long timeCountdown;
    @SerializedName("time_show_cash")
    private long timeShowCash;
    /**
     * Reads 0 when the key is absent.
     */
    @SerializedName("polling_interval")
    private int pollingInterval;

    public int getPaymentConfirmRequired() { return paymentConfirmRequired; }
    public String getPinWrongMessage() { return pinWrongMessage; }
    public String getConfirmMessage() { return confirmMessage; }
    public int getPaymentStatus() { return paymentStatus; }
    public String getPayRequestId() { return payRequestId; }
    public long getTimeCountdown() { return timeCountdown; }
    public long getTimeShowCash() { return timeShowCash; }
    public int getPollingInterval() { return pollingInterval; }

    /** Server reply of the tokenization calls; dialogType picks the error dialog. */
    public static class PaymentTokenizationParser extends DataParser<ArrayList<PaymentTokenizationModel>> {
        /**
         * Read from the top level of the reply, beside the fields DataParser maps.
         */
        @SerializedName("dialog_type")
        private int dialogType;

        /**
         * 0 when the reply has no "dialog_type".
         */
        public int getDialogType() { return dialogType; }
    }
}
