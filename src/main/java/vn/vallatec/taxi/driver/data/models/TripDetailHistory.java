/*
 * Holds one past trip as parsed from JSON: request id, status, request time, service and payment
 * names, start and end points, client contact, a breakdown of money amounts and a list of revenue
 * lines. Three flags start at -1, so a key missing from the JSON reads as -1 instead of 0. Every
 * accessor reads or writes its field directly, and no getter parses a value or substitutes a
 * default.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class TripDetailHistory extends BaseModel {

    @SerializedName("status")private int status;
    /**
     * TripContinueModel reads the same "request_id" key into a long, but this class keeps it as a
     * String, so nothing here parses it or compares it as a number.
     */
    @SerializedName("request_id")private String requestId;
    /**
     * The -1 start on enableReprint, incomeStatus and enableRefundMCC survives only when the key
     * is absent. Any value in the JSON, 0 included, replaces it.
     */
    @SerializedName("enable_reprint")private int enableReprint = -1;
    @SerializedName("income_status")private int incomeStatus = -1;
    /**
     * Stored as raw text; this class does no date parsing.
     */
    @SerializedName("time_client_request")private String timeClientRequest;
    @SerializedName("source_name")private String sourceName;
    @SerializedName("service_name")private String serviceName;
    @SerializedName("payment_name")private String paymentName;
    @SerializedName("payment_method_id")private int paymentMethodId;
    @SerializedName("payment_status")private int paymentStatus;
    /**
     * The "enable_2way" key fills enableTripReturn, and btnTitle2way holds the text from
     * "btn_title_2way".
     */
    @SerializedName("enable_2way")private int enableTripReturn;
    @SerializedName("btn_title_2way")private String btnTitle2way;
    @SerializedName("address_start")private String addressStart;
    @SerializedName("address_end")private String addressEnd;
    /**
     * Start coordinates come from "lat"/"lng", and end coordinates from "lat_end"/"lng_end".
     */
    @SerializedName("lat")private double latStart;
    @SerializedName("lng")private double lngStart;
    @SerializedName("lat_end")private double latEnd;
    @SerializedName("lng_end")private double lngEnd;
    @SerializedName("distance")private double distance;
    @SerializedName("client_name")private String clientName;
    @SerializedName("client_phone")private String clientPhone;
    @SerializedName("card_payment_date")private String cardPaymentDate;
    /**
     * Every money amount here is a double, including the estimate that TripDataDetail keeps as an
     * int.
     */
    @SerializedName("money_estimate")private double moneyEstimate;
    @SerializedName("money_bonus")private double moneyBonus;
    @SerializedName("money_promote")private double moneyPromote;
    @SerializedName("money_final")private double moneyFinal;
    @SerializedName("money_revenue")private double moneyRevenue;
    @SerializedName("money_evoucher")private double moneyEvoucher;
    @SerializedName("money_discount_2way")private double moneyDiscount2way;
    /**
     * The field is named surcharge but is filled from "money_surcharge".
     */
    @SerializedName("money_surcharge")private double surcharge;
    /**
     * Gson builds an ArrayList of TripRevenueModel from a JSON array. The field stays null when
     * the key is absent, so callers must handle null as well as an empty list.
     */
    @SerializedName("revenue_detail")private ArrayList<TripRevenueModel> revenueDetail;
    @SerializedName("enable_mcc_refund")private int enableRefundMCC = -1;

    public String getAddressEnd() {
        return addressEnd;
    }

    public String getAddressStart() {
        return addressStart;
    }

    public String getBtnTitle2way() {
        return btnTitle2way;
    }

    public String getCardPaymentDate() {
        return cardPaymentDate;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * Returns -1 when "enable_mcc_refund" was missing from the JSON.
     */
    public int getEnableRefundMCC() {
        return enableRefundMCC;
    }

    public int getEnableReprint() {
        return enableReprint;
    }

    public int getEnableTripReturn() {
        return enableTripReturn;
    }

    public int getIncomeStatus() {
        return incomeStatus;
    }

    public double getLatEnd() {
        return latEnd;
    }

    public double getLatStart() {
        return latStart;
    }

    public double getLngEnd() {
        return lngEnd;
    }

    public double getLngStart() {
        return lngStart;
    }

    public double getMoneyBonus() {
        return moneyBonus;
    }

    public double getMoneyDiscount2way() {
        return moneyDiscount2way;
    }

    public double getMoneyEstimate() {
        return moneyEstimate;
    }

    public double getMoneyEvoucher() {
        return moneyEvoucher;
    }

    public double getMoneyFinal() {
        return moneyFinal;
    }

    public double getMoneyPromote() {
        return moneyPromote;
    }

    public double getMoneyRevenue() {
        return moneyRevenue;
    }

    public int getPaymentMethodId() {
        return paymentMethodId;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this model.
     */
    public ArrayList<TripRevenueModel> getRevenueDetail() {
        return revenueDetail;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getStatus() {
        return status;
    }

    public double getSurcharge() {
        return surcharge;
    }

    public String getTimeClientRequest() {
        return timeClientRequest;
    }

    public void setAddressEnd(String addressEnd) {
        this.addressEnd = addressEnd;
    }

    public void setAddressStart(String addressStart) {
        this.addressStart = addressStart;
    }

    public void setBtnTitle2way(String btnTitle2way) {
        this.btnTitle2way = btnTitle2way;
    }

    public void setCardPaymentDate(String cardPaymentDate) {
        this.cardPaymentDate = cardPaymentDate;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEnableRefundMCC(int enableRefundMCC) {
        this.enableRefundMCC = enableRefundMCC;
    }

    public void setEnableReprint(int enableReprint) {
        this.enableReprint = enableReprint;
    }

    public void setEnableTripReturn(int enableTripReturn) {
        this.enableTripReturn = enableTripReturn;
    }

    public void setIncomeStatus(int incomeStatus) {
        this.incomeStatus = incomeStatus;
    }

    public void setLatEnd(double latEnd) {
        this.latEnd = latEnd;
    }

    public void setLatStart(double latStart) {
        this.latStart = latStart;
    }

    public void setLngEnd(double lngEnd) {
        this.lngEnd = lngEnd;
    }

    public void setLngStart(double lngStart) {
        this.lngStart = lngStart;
    }

    public void setMoneyBonus(double moneyBonus) {
        this.moneyBonus = moneyBonus;
    }

    public void setMoneyDiscount2way(double moneyDiscount2way) {
        this.moneyDiscount2way = moneyDiscount2way;
    }

    public void setMoneyEstimate(double moneyEstimate) {
        this.moneyEstimate = moneyEstimate;
    }

    public void setMoneyEvoucher(double moneyEvoucher) {
        this.moneyEvoucher = moneyEvoucher;
    }

    public void setMoneyFinal(double moneyFinal) {
        this.moneyFinal = moneyFinal;
    }

    public void setMoneyPromote(double moneyPromote) {
        this.moneyPromote = moneyPromote;
    }

    public void setMoneyRevenue(double moneyRevenue) {
        this.moneyRevenue = moneyRevenue;
    }

    public void setPaymentMethodId(int paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Stores the given list reference without copying, so later changes by the caller show through
     * getRevenueDetail.
     */
    public void setRevenueDetail(ArrayList<TripRevenueModel> revenueDetail) {
        this.revenueDetail = revenueDetail;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSurcharge(double surcharge) {
        this.surcharge = surcharge;
    }

    public void setTimeClientRequest(String timeClientRequest) {
        this.timeClientRequest = timeClientRequest;
    }
}
