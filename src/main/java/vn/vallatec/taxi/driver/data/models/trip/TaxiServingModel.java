/*
 * Mutable data holder for a trip being served, extending BaseTripModel: request id, start and end
 * addresses, end coordinates, client name and phone, money, promo code and discount, service name,
 * payment status, two-way flag, route polyline and related flags. Money and promo discount are
 * strings, so any arithmetic needs parsing by the caller. It can be filled all at once by the
 * sixteen-argument constructor or field by field through setters after the empty constructor.
 * Every field has a getter and setter.
 */
package vn.vallatec.taxi.driver.data.models.trip;

public class TaxiServingModel extends BaseTripModel {
    private long requestId;
    private String message;
    private String addressStart;
    private String addressEnd;
    private String clientName;
    private String clientPhone;
    private String money;
    private String promoCode;
    private String promoDiscount;
    /**
     * Only these four fields carry explicit initial values, which hold after either constructor
     * unless a setter or argument overrides them.
     */
    private int appCalculate = 0;
    /**
     * Starts at -1, so a reader can tell it apart from an explicit 0; the full constructor never
     * sets it, leaving -1 until setRequestFromApp runs.
     */
    private int requestFromApp = -1;
    private String serviceName;
    private double latEnd;
    private double lngEnd;
    private int paymentStatus;
    private boolean is2Way = false;
    private String polyline;
    /**
     * Neither constructor sets this, so it stays 0 until setTripIdContinue is called.
     */
    private long tripIdContinue = 0;


    /**
     * Sets sixteen fields in parameter order. Several adjacent parameters share a type (seven
     * strings from message to promoDiscount, two doubles latEnd and lngEnd), so a swapped argument
     * compiles without error. BaseTripModel is initialised through its implicit no-argument
     * constructor.
     */
    public TaxiServingModel(long requestId, String message, String addressStart, String addressEnd, String clientName, String clientPhone, String money, String promoCode, String promoDiscount, int appCalculate, String serviceName, double latEnd, double lngEnd, int paymentStatus, boolean is2Way, String polyline) {
        this.requestId = requestId;
        this.message = message;
        this.addressStart = addressStart;
        this.addressEnd = addressEnd;
        this.clientName = clientName;
        this.clientPhone = clientPhone;
        this.money = money;
        this.promoCode = promoCode;
        this.promoDiscount = promoDiscount;
        this.appCalculate = appCalculate;
        this.serviceName = serviceName;
        this.latEnd = latEnd;
        this.lngEnd = lngEnd;
        this.paymentStatus = paymentStatus;
        this.is2Way = is2Way;
        this.polyline = polyline;
    }

    /**
     * Leaves every field at its default: objects null, doubles 0.0, paymentStatus 0, plus the
     * initial values above. Callers fill it through setters.
     */
    public TaxiServingModel() {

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

    public String getClientName() {
        return clientName;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public double getLatEnd() {
        return latEnd;
    }

    public double getLngEnd() {
        return lngEnd;
    }

    public String getMessage() {
        return message;
    }

    public String getMoney() {
        return money;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public String getPolyline() {
        return polyline;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getPromoDiscount() {
        return promoDiscount;
    }

    public int getRequestFromApp() {
        return requestFromApp;
    }

    public long getRequestId() {
        return requestId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public long getTripIdContinue() {
        return tripIdContinue;
    }

    public boolean isIs2Way() {
        return is2Way;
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

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public void setIs2Way(boolean is2Way) {
        this.is2Way = is2Way;
    }

    public void setLatEnd(double latEnd) {
        this.latEnd = latEnd;
    }

    public void setLngEnd(double lngEnd) {
        this.lngEnd = lngEnd;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setPromoDiscount(String promoDiscount) {
        this.promoDiscount = promoDiscount;
    }

    public void setRequestFromApp(int requestFromApp) {
        this.requestFromApp = requestFromApp;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setTripIdContinue(long tripIdContinue) {
        this.tripIdContinue = tripIdContinue;
    }
}
