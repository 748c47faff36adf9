/*
 * Carries a business-statistics response read by Gson: a Summary of totals and a list of Trip
 * records. Summary is a flat holder of counts and money totals, each mapped from its own server
 * key, and every one of its fields starts at zero, so a key absent from the JSON reads as 0 rather
 * than failing. Trip adds one derived value, a display end time built lazily from request_end_at
 * and cached in time. The top-level summary and trips stay null when their keys are missing, so
 * callers check them before use.
 */
package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

import vn.vallatec.taxi.driver.data.models.BaseModel;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class StatisticBusinessModel extends BaseModel {
    @SerializedName("summary")
    private Summary summary;

    /**
     * Null when the trips key is absent; an empty JSON array yields an empty list.
     */
    @SerializedName("trips")
    private ArrayList<Trip> trips;

    public Summary getSummary() {
        return summary;
    }

    public ArrayList<Trip> getTrips() {
        return trips;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    public void setTrips(ArrayList<Trip> trips) {
        this.trips = trips;
    }

    /**
     * By field name its values fall into four groups, cash-payment figures, other-payment figures,
     * wallet-revenue figures and fee or tax figures; each is read from its own key and nothing
     * here sums or cross-checks them.
     */
    public static class Summary extends BaseModel {
        /**
         * One of only two int fields in Summary, both request counts; the other sixteen are
         * doubles holding amounts.
         */
        @SerializedName("v_total_rq_tmat")
        private int totalRequestCash = 0;

        /**
         * The explicit zero matches the primitive default, so whether or not Gson runs this
         * initializer, a missing key leaves the amount at 0.
         */
        @SerializedName("v_total_dt_tmat")
        private double totalRevenueCash = 0;

        @SerializedName("v_total_dt_tt_tmat")
        private double totalRevenueCashByPassenger = 0;

        @SerializedName("v_total_dt_km_tmat")
        private double totalRevenueCashByPromo = 0;

        @SerializedName("v_total_phuphi_tmat")
        private double totalRevenueCashBySurcharge = 0;

        /**
         * Other-payment group laid out like the cash group: a request count followed by amounts
         * split into per-trip, surcharge and tip parts.
         */
        @SerializedName("v_total_rq_ktmat")
        private int totalRequestOtherCash = 0;

        @SerializedName("v_total_dt_ktmat")
        private double totalRevenueOtherCash = 0;

        @SerializedName("v_total_dt_ktmat_tong")
        private double totalRevenueOtherCashByTrip = 0;

        @SerializedName("v_total_dt_ktmat_phuphi")
        private double totalRevenueOtherCashBySurcharge = 0;

        @SerializedName("v_total_dt_ktmat_tip")
        private double totalRevenueOtherCashByTip = 0;

        /**
         * Wallet-revenue group: amounts added, pending, accepted and withdrawn, each read from its
         * own key with no check here that they add up.
         */
        @SerializedName("v_total_dt_cong_vi_dthu")
        private double totalMoneyRevenueAdded = 0;

        @SerializedName("v_total_dt_cong_vi_dthu_choduyet")
        private double totalMoneyRevenuePending = 0;

        @SerializedName("v_total_dt_cong_vi_dthu_daduyet")
        private double totalMoneyRevenueAccepted = 0;

        @SerializedName("v_total_dt_cong_vi_dthu_daduyet_rut")
        private double totalMoneyRevenueWithDraw = 0;

        /**
         * Fee and tax group; the four amounts are separate keys and no method here combines them.
         */
        @SerializedName("v_total_phithue_cuocxe")
        private double totalFee = 0;

        @SerializedName("v_total_phi_pttt_cuocxe")
        private double totalFeePayment = 0;

        @SerializedName("v_total_phi_cuocxe")
        private double totalFeeTrip = 0;

        @SerializedName("v_total_thue_cuocxe")
        private double totalTax = 0;

        public double getTotalFee() {
            return totalFee;
        }

        public double getTotalFeePayment() {
            return totalFeePayment;
        }

        public double getTotalFeeTrip() {
            return totalFeeTrip;
        }

        public double getTotalMoneyRevenueAccepted() {
            return totalMoneyRevenueAccepted;
        }

        public double getTotalMoneyRevenueAdded() {
            return totalMoneyRevenueAdded;
        }

        public double getTotalMoneyRevenuePending() {
            return totalMoneyRevenuePending;
        }

        public double getTotalMoneyRevenueWithDraw() {
            return totalMoneyRevenueWithDraw;
        }

        public int getTotalRequestCash() {
            return totalRequestCash;
        }

        public int getTotalRequestOtherCash() {
            return totalRequestOtherCash;
        }

        public double getTotalRevenueCash() {
            return totalRevenueCash;
        }

        public double getTotalRevenueCashByPassenger() {
            return totalRevenueCashByPassenger;
        }

        public double getTotalRevenueCashByPromo() {
            return totalRevenueCashByPromo;
        }

        public double getTotalRevenueCashBySurcharge() {
            return totalRevenueCashBySurcharge;
        }

        public double getTotalRevenueOtherCash() {
            return totalRevenueOtherCash;
        }

        public double getTotalRevenueOtherCashBySurcharge() {
            return totalRevenueOtherCashBySurcharge;
        }

        public double getTotalRevenueOtherCashByTip() {
            return totalRevenueOtherCashByTip;
        }

        public double getTotalRevenueOtherCashByTrip() {
            return totalRevenueOtherCashByTrip;
        }

        public double getTotalTax() {
            return totalTax;
        }

        public void setTotalFee(double totalFee) {
            this.totalFee = totalFee;
        }

        public void setTotalFeePayment(double totalFeePayment) {
            this.totalFeePayment = totalFeePayment;
        }

        public void setTotalFeeTrip(double totalFeeTrip) {
            this.totalFeeTrip = totalFeeTrip;
        }

        public void setTotalMoneyRevenueAccepted(double totalMoneyRevenueAccepted) {
            this.totalMoneyRevenueAccepted = totalMoneyRevenueAccepted;
        }

        public void setTotalMoneyRevenueAdded(double totalMoneyRevenueAdded) {
            this.totalMoneyRevenueAdded = totalMoneyRevenueAdded;
        }

        public void setTotalMoneyRevenuePending(double totalMoneyRevenuePending) {
            this.totalMoneyRevenuePending = totalMoneyRevenuePending;
        }

        public void setTotalMoneyRevenueWithDraw(double totalMoneyRevenueWithDraw) {
            this.totalMoneyRevenueWithDraw = totalMoneyRevenueWithDraw;
        }

        public void setTotalRequestCash(int totalRequestCash) {
            this.totalRequestCash = totalRequestCash;
        }

        public void setTotalRequestOtherCash(int totalRequestOtherCash) {
            this.totalRequestOtherCash = totalRequestOtherCash;
        }

        public void setTotalRevenueCash(double totalRevenueCash) {
            this.totalRevenueCash = totalRevenueCash;
        }

        public void setTotalRevenueCashByPassenger(double totalRevenueCashByPassenger) {
            this.totalRevenueCashByPassenger = totalRevenueCashByPassenger;
        }

        public void setTotalRevenueCashByPromo(double totalRevenueCashByPromo) {
            this.totalRevenueCashByPromo = totalRevenueCashByPromo;
        }

        public void setTotalRevenueCashBySurcharge(double totalRevenueCashBySurcharge) {
            this.totalRevenueCashBySurcharge = totalRevenueCashBySurcharge;
        }

        public void setTotalRevenueOtherCash(double totalRevenueOtherCash) {
            this.totalRevenueOtherCash = totalRevenueOtherCash;
        }

        public void setTotalRevenueOtherCashBySurcharge(double totalRevenueOtherCashBySurcharge) {
            this.totalRevenueOtherCashBySurcharge = totalRevenueOtherCashBySurcharge;
        }

        public void setTotalRevenueOtherCashByTip(double totalRevenueOtherCashByTip) {
            this.totalRevenueOtherCashByTip = totalRevenueOtherCashByTip;
        }

        public void setTotalRevenueOtherCashByTrip(double totalRevenueOtherCashByTrip) {
            this.totalRevenueOtherCashByTrip = totalRevenueOtherCashByTrip;
        }

        public void setTotalTax(double totalTax) {
            this.totalTax = totalTax;
        }
    }

    /**
     * One trip within the statistics, keyed by requestId, with two amounts that default to 0 and
     * an end time formatted on demand.
     */
    public static class Trip extends BaseModel {
        @SerializedName("cheating_status")
        private int cheatingStatus;

        /**
         * Raw server string for request_end_at; getEndTime returns it unchanged whenever it cannot
         * be parsed.
         */
        @SerializedName("request_end_at")
        private String endTime;

        /**
         * Declared long rather than int, so request ids beyond the int range still deserialize.
         */
        @SerializedName("request_id")
        private long requestId;

        /**
         * Both this and tongThu stay 0 when their keys are missing from a trip object.
         */
        @SerializedName("phithue")
        private double phiThue = 0;

        @SerializedName("tongthu")
        private double tongThu = 0;

        /**
         * Package-private with no accessor of its own, so apart from Gson only getEndTime and
         * same-package code write it; empty means not yet formatted.
         */
        String time;

        /**
         * Unlike the other models' getters, a parse failure returns the raw endTime without
         * caching it, so each later call tries the parse again; only a successful result is cached
         * and reused.
         */
        public String getEndTime() {
            if (!StringUtils.isEmpty(time)) {
                return time;
            }
            try {
                Date d = Constants.spDateFormatServer.parse(endTime);
                // Output pattern comes from Constants.spDateFormatHHmmddMMyyyy, while the server
                // string is read with Constants.spDateFormatServer.
                time = Constants.spDateFormatHHmmddMMyyyy.format(d);
            } catch (Exception e) {
                return endTime;
            }
            return time;
        }

        public int getCheatingStatus() {
            return cheatingStatus;
        }

        public double getPhiThue() {
            return phiThue;
        }

        public long getRequestId() {
            return requestId;
        }

        public double getTongThu() {
            return tongThu;
        }

        public void setCheatingStatus(int cheatingStatus) {
            this.cheatingStatus = cheatingStatus;
        }

        /**
         * Replacing endTime does not clear time, so once a formatted value is cached, getEndTime
         * keeps returning it.
         */
        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setPhiThue(double phiThue) {
            this.phiThue = phiThue;
        }

        public void setRequestId(long requestId) {
            this.requestId = requestId;
        }

        public void setTongThu(double tongThu) {
            this.tongThu = tongThu;
        }
    }

}
