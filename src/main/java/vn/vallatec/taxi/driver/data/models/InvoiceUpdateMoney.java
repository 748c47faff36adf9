/*
 * An immutable bundle of fare data built in one constructor call. It has no Gson annotations, so
 * if it is serialized with Gson, the keys are the field names as written, such as taximeter_km and
 * moneyTemp.
 */
package vn.vallatec.taxi.driver.data.models;

/**
 * Fare values taken from the box or the GPS estimate, sent to the server before the invoice.
 */
public class InvoiceUpdateMoney {
    private final double lat;
    private final double lng;
    /**
     * The four taximeter values are strings, passed through as given, while moneyTemp and
     * kmCoKhach are doubles.
     */
    private final String taximeter_km;
    private final String taximeter_money;
    private final String taximeter_time;
    private final String taximeter_time_money;
    private final double moneyTemp;
    private final double kmCoKhach;
    private final String note;
    private final int speed;
    private final String tripId;

    /**
     * Eleven arguments, many of them adjacent Strings or doubles; swapping two of the same type
     * still compiles, so the order must match the fields.
     */
    public InvoiceUpdateMoney(double lat, double lng, String taximeter_km, String taximeter_money, String taximeter_time,
                              String taximeter_time_money, double moneyTemp, double kmCoKhach, String note, int speed, String tripId) {
        this.lat = lat;
        this.lng = lng;
        this.taximeter_km = taximeter_km;
        this.taximeter_money = taximeter_money;
        this.taximeter_time = taximeter_time;
        this.taximeter_time_money = taximeter_time_money;
        this.moneyTemp = moneyTemp;
        this.kmCoKhach = kmCoKhach;
        this.note = note;
        this.speed = speed;
        this.tripId = tripId;
    }

    public double getLat() { return lat; }
    public double getLng() { return lng; }
    public String getTaximeter_km() { return taximeter_km; }
    public String getTaximeter_money() { return taximeter_money; }
    public String getTaximeter_time() { return taximeter_time; }
    public String getTaximeter_time_money() { return taximeter_time_money; }
    public double getMoneyTemp() { return moneyTemp; }
    public double getKmCoKhach() { return kmCoKhach; }
    public int getSpeed() { return speed; }
    public String getTripId() { return tripId; }
}
