/*
 * Callbacks for the socket's events: connection and disconnection, an incoming trip request and
 * its deletion, acceptance, serving and trip continuation, plus other typed data through
 * onSocketData.
 */
package vn.vallatec.taxi.driver.utils.socket;

import org.json.JSONObject;

import vn.vallatec.taxi.driver.data.models.TaxiRequest;

public interface SocketManagerListener {

    void onSocketConnect();

    void onSocketDisconnect(boolean isCheck);

    void onSocketReceiverRequest(TaxiRequest taxiRequest, double flagDistance, int interval, long sentTime, double distance);

    void onSocketRequestDeleted(TaxiRequest taxiRequest, String status, String message);

    void onSocketRequestAccept(String messageId, double lat, double lng, String fcmToken);

    void onSocketRequestServing(int routingMap, double distance, String status);

    void onSocketTripContinues(JSONObject obj, boolean cancel);

    /**
     * What args holds depends on the SocketDataType given.
     */
    void onSocketData(SocketDataType type, Object... args);
}
