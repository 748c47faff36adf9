/*
 * Callbacks for socket connection, disconnection with a reason code, incoming actions, and alerts.
 */
package com.privirix.audiocalltot.webrtc;

public interface SocketListener {

    void onSocketConnected();

    void onSocketDisconnect(int reason, String message);

    void onSocketData(String act, String idFrom, String idTo, Object... values);

    void onSocketAlertReceiver(String title, String message);

}
