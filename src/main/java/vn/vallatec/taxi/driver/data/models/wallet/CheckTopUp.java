package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a top-up status check; paymentStatus 1 means the top-up is paid.
 */
public class CheckTopUp {
    /**
     * Reads 0 when absent, which counts as not paid.
     */
    @SerializedName("payment_status")
    private int paymentStatus;

    public int getPaymentStatus() { return paymentStatus; }
}
