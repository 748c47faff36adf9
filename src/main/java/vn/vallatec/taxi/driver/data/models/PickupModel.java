package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Trip created by a pickup request; enable2way 1 when it is a two-way trip.
 */
public class PickupModel extends BaseModel {
    @SerializedName("request_id")
    private long requestId;
    /**
     * An int flag, not a boolean: compare it with 1. It reads 0 when absent.
     */
    @SerializedName("enable_2way")
    private int enable2way;

    public long getRequestId() { return requestId; }
    public int getEnable2way() { return enable2way; }
}
