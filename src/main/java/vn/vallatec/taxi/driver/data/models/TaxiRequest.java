/*
 * Holds one incoming taxi request as public mutable fields and treats two requests as equal when
 * their ids match.
 */
package vn.vallatec.taxi.driver.data.models;

import java.io.Serializable;

public class TaxiRequest implements Serializable {
    public long id = 0L;
    public String clientname;
    public String clientphone;
    public String content;
    public String distance;
    public long request_sent;
    public double lat, lng;
    public int interval;
    public String avatar;

    public String paymentMethodName;
    public String serviceTypeName;
    public String sourceName;
    public String km;
    public String way;
    public String address_end;

    public int status = 0;
    public String money = "";

    public String message;
    public boolean isMessageFromServer = false;

    /**
     * Sets only the core request fields; avatar, km, way and the name fields stay null, status
     * stays 0 and money stays "".
     */
    public TaxiRequest(long id, String name, String phone, String content, double lat, double lng, String distance) {
        this.id = id;
        this.content = content;
        this.clientname = name;
        this.clientphone = phone;
        this.lat = lat;
        this.lng = lng;

        this.distance = distance;
    }

    public TaxiRequest(long id) {
        this.id = id;
    }

    public TaxiRequest() {
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only id, so new TaxiRequest(42) equals a fully filled request with id 42. A
        // null obj gives false through instanceof.
        return (obj instanceof TaxiRequest) && (((TaxiRequest) obj).id == id);
    }
}
