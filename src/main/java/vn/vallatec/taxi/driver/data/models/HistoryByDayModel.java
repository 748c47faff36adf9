/*
 * One trip row of a day's history, decoded by Gson. The revenue is a double and the start time is
 * kept as the server's string.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * One trip in the history of a day. incomeStatus: 0 pending, 1 approved, -1 rejected.
 */
public class HistoryByDayModel extends BaseModel {
    @SerializedName("request_id") private long requestId;
    @SerializedName("time_client_request") private String timeClientRequest;
    @SerializedName("status") private int status;
    @SerializedName("status_name") private String statusName;
    /**
     * The driver's share of this trip; it is 0.0 if the key is absent.
     */
    @SerializedName("driver_revenue") private double driverRevenue;
    @SerializedName("income_status") private int incomeStatus;
    @SerializedName("address_start") private String addressStart;

    public long getRequestId() { return requestId; }
    public String getTimeClientRequest() { return timeClientRequest; }
    public int getStatus() { return status; }
    public String getStatusName() { return statusName; }
    public double getDriverRevenue() { return driverRevenue; }
    public int getIncomeStatus() { return incomeStatus; }
    public String getAddressStart() { return addressStart; }
}
