/*
 * Kinds of socket data passed to SocketManagerListener.onSocketData, which takes the payload as
 * varargs.
 */
package vn.vallatec.taxi.driver.utils.socket;

public enum SocketDataType {
    NOTIFICATION, UPDATE_FARE, LOGOUT, MESSAGE_POPUP
}
