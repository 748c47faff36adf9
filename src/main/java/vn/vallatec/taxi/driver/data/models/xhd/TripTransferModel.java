/*
 * Gson data holder for transfer-trip responses. Gson fills the private fields by their JSON keys
 * and the getters only read them. A key missing from a payload leaves its field at the Java
 * default: 0 for an int, null for a String.
 */
package vn.vallatec.taxi.driver.data.models.xhd;

import com.google.gson.annotations.SerializedName;

/**
 * A transfer trip: in the list, one trip with its trip names and addresses as HTML; in the
 * detail, one passenger stop (id, client, address).
 */
public class TripTransferModel {
    /**
     * List-only fields. trip_transfer_id identifies the trip, and each of the two list values
     * arrives as one String rather than as a JSON array.
     */
    @SerializedName("trip_transfer_id")
    private int tripTransferId;
    @SerializedName("trip_name_list")
    private String tripNameList;
    @SerializedName("address_list")
    private String addressList;
    /**
     * Detail-only fields for a single stop. On a list item they read 0 or null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("route_name")
    private String routeName;
    @SerializedName("status_name")
    private String statusName;
    @SerializedName("trip_name")
    private String tripName;
    @SerializedName("client_name")
    private String clientName;
    @SerializedName("client_phone")
    private String clientPhone;
    @SerializedName("address")
    private String address;

    public int getTripTransferId() { return tripTransferId; }
    public String getTripNameList() { return tripNameList; }
    public String getAddressList() { return addressList; }
    public int getId() { return id; }
    public String getRouteName() { return routeName; }
    public String getStatusName() { return statusName; }
    public String getTripName() { return tripName; }
    public String getClientName() { return clientName; }
    public String getClientPhone() { return clientPhone; }
    public String getAddress() { return address; }
}
