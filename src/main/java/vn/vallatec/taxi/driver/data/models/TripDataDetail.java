/*
 * Holds the full detail of one trip as parsed from JSON: customer identity and contact, start and
 * end addresses with coordinates, a route polyline, many money amounts, payment and promotion
 * data, time strings, feature flags, a nested popup message and a nested follow-on trip.
 * getTimeCreate turns the creation time string into epoch milliseconds, and three getters map null
 * to an empty string. Every other accessor reads or writes its field directly. Several fields
 * start at -1 or "", so a key missing from the JSON leaves a known value rather than the Java
 * default.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import vn.vallatec.taxi.driver.utils.Constants;

@SuppressWarnings("unused")
public class TripDataDetail extends BaseModel {
    /**
     * In several places the field name differs from its JSON key ("fullname", "address", "lat",
     * "lng", "call_ott_enable", "request2_info"). Renaming a Java field keeps parsing intact, but
     * changing an annotation string changes which key is read.
     */
    @SerializedName("client_id")private String clientId;
    @SerializedName("fullname")private String customerName;
    @SerializedName("ott_fullname")private String ottFullName;
    @SerializedName("phone")private String customerPhone;
    @SerializedName("messageid")private long messageId;
    @SerializedName("notice") private String notice;
    @SerializedName("money_estimate")private int moneyEstimate;
    /**
     * The start address comes from the key "address", not "address_start" as in TripContinueModel.
     */
    @SerializedName("address")private String addressStart;
    @SerializedName("address_end")private String addressEnd;
    /**
     * Starts at -1 so that, when Gson builds the object through the no-arg constructor and
     * "money_taxi" is absent, the getter returns -1 instead of 0. money_trip, call_ott_enable and
     * money_evoucher follow the same rule.
     */
    @SerializedName("money_taxi")private double moneyTaxi = -1;
    @SerializedName("money_final")private double moneyFinal;
    @SerializedName("status") private int status;
    @SerializedName("payment_status") private int paymentStatus;
    @SerializedName("payment_method_name") private String paymentMethodName;
    @SerializedName("get_email_receipt") private int getEmailReceipt;
    @SerializedName("km") private double km;
    @SerializedName("app_calculate") private int appCalculate;
    @SerializedName("promo_code") private String promoCode;
    @SerializedName("promo_name") private String promoName;
    @SerializedName("promo_value") private double promoValue;
    @SerializedName("polyline") private String polyline;
    /**
     * The start point comes from "lat"/"lng", while the end point uses "lat_end"/"lng_end".
     */
    @SerializedName("lat")private double latStart;
    @SerializedName("lng")private double lngStart;
    @SerializedName("lat_end")private double latEnd;
    @SerializedName("lng_end")private double lngEnd;
    @SerializedName("restore_km") private double restoreKm;
    /**
     * An absent "email" key leaves the empty string, but an explicit JSON null replaces it, and
     * getEmail returns whatever is stored, null included.
     */
    @SerializedName("email") private String email = "";
    @SerializedName("money_trip") private int moneyTrip = -1;
    @SerializedName("money_surcharge") private double moneySurcharge;
    @SerializedName("call_ott_enable")private int enableFreeCall = -1;
    @SerializedName("type_name")private String typeName;
    @SerializedName("source_name")private String sourceName;
    @SerializedName("avatar")private String customerAvatar;
    /**
     * An explicit 0 is the same as the Java default, so an absent key reads as 0 here, just as it
     * does for fields with no initializer.
     */
    @SerializedName("payment_method_id")private int paymentMethodId = 0;
    @SerializedName("time_up")private String timeUp;
    @SerializedName("time_out") private String timeOut;
    @SerializedName("money_bonus") private double moneyBonus;
    @SerializedName("enable_2way") private int enable2Way;
    @SerializedName("show_econtract") private int showEContract = 0;
    /**
     * A nested JSON object parsed into a PopupMessage; it stays null when the key is absent.
     */
    @SerializedName("message_popup") private PopupMessage popupMessage;
    @SerializedName("distance")private double distance;
    @SerializedName("money_evoucher") private double moneyEvoucher = -1;
    /**
     * Kept as the server's text; getTimeCreate parses it on every call instead of storing a
     * number.
     */
    @SerializedName("time_create")private String timeCreate;
    @SerializedName("widget_id")private String widgetId = "";
    @SerializedName("request_from_app")private int requestFromApp;
    /**
     * The "request2_info" object is parsed into a TripContinueModel, whose equality rests on its
     * request id alone.
     */
    @SerializedName("request2_info")private TripContinueModel tripContinue;
    @SerializedName("money_discount_2way")private double moneyDiscount2Way;
    /**
     * The three box strings default to "", and their getters also return "" when Gson or a setter
     * has stored null.
     */
    @SerializedName("trip_id_box")private String tripIdBox = "";
    @SerializedName("start_time_box")private String startTimeBox = "";
    @SerializedName("end_time_box")private String endTimeBox = "";
    @SerializedName("show_revenue_detail") private int showRevenueDetail = 0;

    /**
     * Parses timeCreate with the shared Constants.spDateFormatServer and returns the instant in
     * epoch milliseconds. Any exception from parsing, for example on a null or malformed string,
     * or from requireNonNull on a null result, lands in the catch and yields 0. So 0 means the
     * time could not be read.
     */
    public long getTimeCreate() {
        try {
            return Objects.requireNonNull(Constants.spDateFormatServer.parse(timeCreate)).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public String getAddressEnd() {
        return addressEnd;
    }

    public String getAddressStart() {
        return addressStart;
    }

    public int getAppCalculate() {
        return appCalculate;
    }

    public String getClientId() {
        return clientId;
    }

    public String getCustomerAvatar() {
        return customerAvatar;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public double getDistance() {
        return distance;
    }

    public String getEmail() {
        return email;
    }

    public int getEnable2Way() {
        return enable2Way;
    }

    public int getEnableFreeCall() {
        return enableFreeCall;
    }

    public String getEndTimeBox() {
        // Maps null to "" so callers can use the string without a null check; getStartTimeBox and
        // getTripIdBox do the same.
        return endTimeBox == null ? "" : endTimeBox;
    }

    public int getGetEmailReceipt() {
        return getEmailReceipt;
    }

    public double getKm() {
        return km;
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

    public long getMessageId() {
        return messageId;
    }

    public double getMoneyBonus() {
        return moneyBonus;
    }

    public double getMoneyDiscount2Way() {
        return moneyDiscount2Way;
    }

    /**
     * Held as an int here, while TripDetailHistory reads the same "money_estimate" key as a
     * double.
     */
    public int getMoneyEstimate() {
        return moneyEstimate;
    }

    public double getMoneyEvoucher() {
        return moneyEvoucher;
    }

    public double getMoneyFinal() {
        return moneyFinal;
    }

    public double getMoneySurcharge() {
        return moneySurcharge;
    }

    /**
     * Returns -1 when "money_taxi" was absent from the JSON and no setter has run since.
     */
    public double getMoneyTaxi() {
        return moneyTaxi;
    }

    /**
     * An int, unlike most money fields here, which are doubles; returns -1 when "money_trip" was
     * absent.
     */
    public int getMoneyTrip() {
        return moneyTrip;
    }

    public String getNotice() {
        return notice;
    }

    public String getOttFullName() {
        return ottFullName;
    }

    public int getPaymentMethodId() {
        return paymentMethodId;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public String getPolyline() {
        return polyline;
    }

    public PopupMessage getPopupMessage() {
        return popupMessage;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getPromoName() {
        return promoName;
    }

    public double getPromoValue() {
        return promoValue;
    }

    public int getRequestFromApp() {
        return requestFromApp;
    }

    public double getRestoreKm() {
        return restoreKm;
    }

    public int getShowEContract() {
        return showEContract;
    }

    public int getShowRevenueDetail() {
        return showRevenueDetail;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getStartTimeBox() {
        return startTimeBox == null ? "" : startTimeBox;
    }

    public int getStatus() {
        return status;
    }

    public String getTimeOut() {
        return timeOut;
    }

    public String getTimeUp() {
        return timeUp;
    }

    /**
     * Returns the nested model itself, not a copy, so changes made through its setters show up in
     * this object.
     */
    public TripContinueModel getTripContinue() {
        return tripContinue;
    }

    public String getTripIdBox() {
        return tripIdBox == null ? "" : tripIdBox;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setAddressEnd(String addressEnd) {
        this.addressEnd = addressEnd;
    }

    public void setAddressStart(String addressStart) {
        this.addressStart = addressStart;
    }

    public void setAppCalculate(int appCalculate) {
        this.appCalculate = appCalculate;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCustomerAvatar(String customerAvatar) {
        this.customerAvatar = customerAvatar;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnable2Way(int enable2Way) {
        this.enable2Way = enable2Way;
    }

    public void setEnableFreeCall(int enableFreeCall) {
        this.enableFreeCall = enableFreeCall;
    }

    public void setEndTimeBox(String endTimeBox) {
        this.endTimeBox = endTimeBox;
    }

    public void setGetEmailReceipt(int getEmailReceipt) {
        this.getEmailReceipt = getEmailReceipt;
    }

    public void setKm(double km) {
        this.km = km;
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

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setMoneyBonus(double moneyBonus) {
        this.moneyBonus = moneyBonus;
    }

    public void setMoneyDiscount2Way(double moneyDiscount2Way) {
        this.moneyDiscount2Way = moneyDiscount2Way;
    }

    public void setMoneyEstimate(int moneyEstimate) {
        this.moneyEstimate = moneyEstimate;
    }

    public void setMoneyEvoucher(double moneyEvoucher) {
        this.moneyEvoucher = moneyEvoucher;
    }

    public void setMoneyFinal(double moneyFinal) {
        this.moneyFinal = moneyFinal;
    }

    public void setMoneySurcharge(double moneySurcharge) {
        this.moneySurcharge = moneySurcharge;
    }

    public void setMoneyTaxi(double moneyTaxi) {
        this.moneyTaxi = moneyTaxi;
    }

    public void setMoneyTrip(int moneyTrip) {
        this.moneyTrip = moneyTrip;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOttFullName(String ottFullName) {
        this.ottFullName = ottFullName;
    }

    public void setPaymentMethodId(int paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public void setPopupMessage(PopupMessage popupMessage) {
        this.popupMessage = popupMessage;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }

    public void setPromoValue(double promoValue) {
        this.promoValue = promoValue;
    }

    public void setRequestFromApp(int requestFromApp) {
        this.requestFromApp = requestFromApp;
    }

    public void setRestoreKm(double restoreKm) {
        this.restoreKm = restoreKm;
    }

    public void setShowEContract(int showEContract) {
        this.showEContract = showEContract;
    }

    public void setShowRevenueDetail(int showRevenueDetail) {
        this.showRevenueDetail = showRevenueDetail;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setStartTimeBox(String startTimeBox) {
        this.startTimeBox = startTimeBox;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Takes the raw string; only getTimeCreate reads it back, and it does so as milliseconds.
     */
    public void setTimeCreate(String timeCreate) {
        this.timeCreate = timeCreate;
    }

    public void setTimeOut(String timeOut) {
        this.timeOut = timeOut;
    }

    public void setTimeUp(String timeUp) {
        this.timeUp = timeUp;
    }

    public void setTripContinue(TripContinueModel tripContinue) {
        this.tripContinue = tripContinue;
    }

    public void setTripIdBox(String tripIdBox) {
        this.tripIdBox = tripIdBox;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }
}
