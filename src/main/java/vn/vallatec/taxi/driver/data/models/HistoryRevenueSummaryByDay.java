/*
 * One day's totals, decoded by Gson. Unlike the other models here, it has setters, so a summary
 * can also be filled or changed in code after decoding.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Trip and revenue summary of one day (revenueDate as sent by the server).
 */
public class HistoryRevenueSummaryByDay extends BaseModel {
    @SerializedName("revenue_date")
    private String revenueDate;
    /**
     * Counts of successful and failed trips; each is 0 when absent.
     */
    @SerializedName("num_success")
    private int numSuccess;
    @SerializedName("num_fail")
    private int numFail;
    @SerializedName("revenue_cash")
    private double revenueCash;
    /**
     * Non-cash revenue is split into approved and pending, kept apart from revenueCash.
     */
    @SerializedName("revenue_nocash_approved")
    private double revenueNoCashApproved;
    @SerializedName("revenue_nocash_pending")
    private double revenueNoCashPending;
    /**
     * Kept as its own server value; nothing here derives it from the other fields.
     */
    @SerializedName("sum_cash")
    private double sumCash;

    public String getRevenueDate() { return revenueDate; }
    public void setRevenueDate(String revenueDate) { this.revenueDate = revenueDate; }
    public int getNumSuccess() { return numSuccess; }
    public void setNumSuccess(int numSuccess) { this.numSuccess = numSuccess; }
    public int getNumFail() { return numFail; }
    public void setNumFail(int numFail) { this.numFail = numFail; }
    public double getRevenueCash() { return revenueCash; }
    public void setRevenueCash(double revenueCash) { this.revenueCash = revenueCash; }
    public double getRevenueNoCashApproved() { return revenueNoCashApproved; }
    /**
     * The setters take any double without a range check.
     */
    public void setRevenueNoCashApproved(double v) { this.revenueNoCashApproved = v; }
    public double getRevenueNoCashPending() { return revenueNoCashPending; }
    public void setRevenueNoCashPending(double v) { this.revenueNoCashPending = v; }
    public double getSumCash() { return sumCash; }
    public void setSumCash(double sumCash) { this.sumCash = sumCash; }
}
