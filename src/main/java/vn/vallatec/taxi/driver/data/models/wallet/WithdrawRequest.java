package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A withdraw request of income; isFail 1 when it was rejected (note gives the reason).
 */
public class WithdrawRequest implements Serializable {
    /**
     * 1 marks a rejected request. It stays 0 when the JSON has no is_fail field.
     */
    @SerializedName("is_fail")
    private int isFail;
    @SerializedName("note")
    private String note;

    public int getIsFail() { return isFail; }
    public String getNote() { return note; }

    /** One step of the withdraw history; process tells the step state for the timeline. */
    public static class WithdrawRequestLog implements Serializable {
        /**
         * Serializable, like the outer class, so a log entry can travel inside the request.
         */
        @SerializedName("status_name")
        private String statusName;
        @SerializedName("note")
        private String note;
        /**
         * Raw step state from the server, read by the timeline.
         */
        @SerializedName("process")
        private int process;

        public String getStatusName() { return statusName; }
        public String getNote() { return note; }
        public int getProcess() { return process; }
    }
}
