/*
 * A Gson model of the driver's status reply. Because there is no explicit constructor, missing
 * numeric keys leave 0 and missing strings leave null; for example, an absent place_order_num
 * reads as 0.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Status of the driver as the server sees it: vehicle, ready state, current trip (messageId) and
 * place in the queue of a pickup point.
 */
public class CheckStatusModel extends BaseModel {
    @SerializedName("taxi_id") private String taxiId;
    @SerializedName("taxi_serial") private String taxiSerial;
    @SerializedName("taxi_type_name") private String taxiTypeName;
    @SerializedName("full_name") private String fullName;
    /**
     * A position as decimal degrees; it is 0.0 when the server omits it.
     */
    @SerializedName("lat") private double lat;
    @SerializedName("lng") private double lng;
    @SerializedName("ready") private int ready;
    @SerializedName("status") private int status;
    @SerializedName("status_name") private String statusName;
    /**
     * A long, since trip ids may exceed the int range.
     */
    @SerializedName("message_id") private long messageId;
    @SerializedName("place_id") private int placeId;
    @SerializedName("place_name") private String placeName;
    @SerializedName("place_order_num") private int placeOrderNum;

    public String getTaxiId() { return taxiId; }
    public String getTaxiSerial() { return taxiSerial; }
    public String getTaxiTypeName() { return taxiTypeName; }
    public String getFullName() { return fullName; }
    public double getLat() { return lat; }
    public double getLng() { return lng; }
    public int getReady() { return ready; }
    public int getStatus() { return status; }
    public String getStatusName() { return statusName; }
    public long getMessageId() { return messageId; }
    public int getPlaceId() { return placeId; }
    public String getPlaceName() { return placeName; }
    public int getPlaceOrderNum() { return placeOrderNum; }
}
