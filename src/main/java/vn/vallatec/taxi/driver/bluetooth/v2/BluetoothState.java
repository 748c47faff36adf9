/*
 * Connection states a Bluetooth service reports; stop returns it to NONE.
 */
package vn.vallatec.taxi.driver.bluetooth.v2;

public enum BluetoothState {
    NONE, CONNECTING, CONNECTED, CONNECT_FAIL, DISCONNECT
}
