/*
 * Maps one shift report from JSON through Gson into read-only fields: identifiers and times as raw
 * strings, odometer and money readings at shift start and end, and per-shift totals. Nothing is
 * computed or parsed here. Each getter returns its field as delivered, so any difference such as
 * distanceEnd minus distanceStart is left to the caller.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * One shift report (shift up to shift off): distances in km, money totals and counters.
 * status 1 = printed, 0 = not printed.
 */
public class ShiftOffPrintModel extends BaseModel {
    @SerializedName("print_id") private String printId;
    @SerializedName("shift_id") private String shiftId;
    /**
     * A missing status parses to 0, which reads the same as not printed.
     */
    @SerializedName("status") private int status;
    /**
     * Timestamps stay strings; no format is assumed or checked here.
     */
    @SerializedName("print_at") private String printAt;
    @SerializedName("shift_up_at") private String shiftUpAt;
    @SerializedName("shift_off_at") private String shiftOffAt;
    /**
     * These are the readings at the start and end of the shift. For example, 1200.5 and 1350.0
     * mean 149.5 km driven, but that subtraction happens outside this class.
     */
    @SerializedName("distance_start") private double distanceStart;
    @SerializedName("distance_end") private double distanceEnd;
    /**
     * Money readings at the start and end of the shift, kept as doubles.
     */
    @SerializedName("money_begin") private double moneyBegin;
    @SerializedName("money_end") private double moneyEnd;
    /**
     * Two distance totals for the shift, kept separate from the start and end readings.
     */
    @SerializedName("total_distance_van_doanh") private double totalDistanceVanDoanh;
    @SerializedName("total_distance_passenger") private double totalDistancePassenger;
    /**
     * Request counters are ints, so a missing key reads as zero requests.
     */
    @SerializedName("total_request") private int totalRequest;
    @SerializedName("total_request_mcc") private int totalRequestMcc;
    @SerializedName("total_request_mkp") private int totalRequestMKP;
    @SerializedName("total_print_for_bill") private int totalPrintForBill;
    /**
     * Money totals by kind; the model does not check that the parts add up to totalMoney.
     */
    @SerializedName("total_money_estimate") private double totalMoneyEstimate;
    @SerializedName("total_money_bonus") private double totalMoneyBonus;
    @SerializedName("total_money_surcharge") private double totalMoneySurcharge;
    @SerializedName("total_money_promotion") private double totalMoneyPromotion;
    @SerializedName("total_money_voucher") private double totalMoneyVoucher;
    @SerializedName("total_money") private double totalMoney;
    /**
     * Counts of box faults during the shift, zero when the key is absent.
     */
    @SerializedName("total_box_no_gps") private int totalBoxNoGPS;
    @SerializedName("total_box_disconnect") private int totalBoxDisconnect;

    public String getPrintId() { return printId; }
    public String getShiftId() { return shiftId; }
    public int getStatus() { return status; }
    public String getPrintAt() { return printAt; }
    public String getShiftUpAt() { return shiftUpAt; }
    public String getShiftOffAt() { return shiftOffAt; }
    public double getDistanceStart() { return distanceStart; }
    public double getDistanceEnd() { return distanceEnd; }
    public double getMoneyBegin() { return moneyBegin; }
    public double getMoneyEnd() { return moneyEnd; }
    public double getTotalDistanceVanDoanh() { return totalDistanceVanDoanh; }
    public double getTotalDistancePassenger() { return totalDistancePassenger; }
    public int getTotalRequest() { return totalRequest; }
    public int getTotalRequestMcc() { return totalRequestMcc; }
    public int getTotalRequestMKP() { return totalRequestMKP; }
    public int getTotalPrintForBill() { return totalPrintForBill; }
    public double getTotalMoneyEstimate() { return totalMoneyEstimate; }
    public double getTotalMoneyBonus() { return totalMoneyBonus; }
    public double getTotalMoneySurcharge() { return totalMoneySurcharge; }
    public double getTotalMoneyPromotion() { return totalMoneyPromotion; }
    public double getTotalMoneyVoucher() { return totalMoneyVoucher; }
    public double getTotalMoney() { return totalMoney; }
    public int getTotalBoxNoGPS() { return totalBoxNoGPS; }
    public int getTotalBoxDisconnect() { return totalBoxDisconnect; }
}
