package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Invoice of a trip: its amounts, payment status, the billings it can be paid with and the alerts of a
 * two-way trip.
 */
public class InvoiceModel extends BaseModel {
    /**
     * Reads 0 when the reply has no "payment_status" key.
     */
    @SerializedName("payment_status")
    private int paymentStatus;
    /**
     * Null when the reply has no "billings" key.
     */
    @SerializedName("billings")
    private ArrayList<BillingModel> billingModels;
    /**
     * Zero or below makes getMoneyTrip fall back to moneyEstimate: moneyTaxi 0 and an estimate of
     * 85000 give 85000.
     */
    @SerializedName("money_taxi")
    private double moneyTaxi;
    @SerializedName("money_estimate")
    private double moneyEstimate;
    @SerializedName("money_surcharge")
    private double moneySurcharge;
    @SerializedName("promo_value")
    private double promoValue;
    @SerializedName("money_evoucher")
    private double moneyEvoucher;
    @SerializedName("money_discount_2way")
    private double moneyDiscount2Way;
    /**
     * Taken as sent; this class never sums it from the other amounts.
     */
    @SerializedName("money_final")
    private double moneyFinal;
    @SerializedName("payment_method_id")
    private int paymentMethodId;
    /**
     * Null when the reply has no "alerts" key.
     */
    @SerializedName("alerts")
    private ArrayList<Alert2Way> alerts;

    public int getPaymentStatus() { return paymentStatus; }

    /**
     * Returns the held list itself, so changes made by a caller show up here.
     */
    public ArrayList<BillingModel> getBillingModels() { return billingModels; }

    /** The fare: the meter (or app) amount, else the estimate. */
    public double getMoneyTrip() { return moneyTaxi > 0 ? moneyTaxi : moneyEstimate; }

    public double getMoneyTaxi() { return moneyTaxi; }

    public double getMoneySurcharge() { return moneySurcharge; }

    public double getPromoValue() { return promoValue; }

    public double getMoneyEvoucher() { return moneyEvoucher; }

    public double getMoneyDiscount2Way() { return moneyDiscount2Way; }

    public double getMoneyFinal() { return moneyFinal; }

    public int getPaymentMethodId() { return paymentMethodId; }

    public ArrayList<Alert2Way> getAlerts() { return alerts; }

    /** One alert of a two-way trip; alert 0 is shown as plain information. */
    public static class Alert2Way extends BaseModel {
        @SerializedName("message")
        private String message;
        @SerializedName("alert")
        private int alert;

        public String getMessage() { return message; }

        public int getAlert() { return alert; }
    }
}
