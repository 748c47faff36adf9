package vn.vallatec.taxi.driver.bluetooth.v2;

import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxParsing;

/**
 * Nhận sự kiện từ bluetooth service (trạng thái kết nối, dữ liệu box)
 */
public interface BluetoothEventListener {
    /**
     * Reports each connection state the service moves to, together with a message for it.
     */
    void onBluetoothStateEvent(BluetoothState state, String msg);

    void onBluetoothReadDataEvent(BlackBoxParsing data);

    /**
     * Box bắt đầu chuyến: isAPI = chuyến đang chờ cần gửi lên server, timeStart = thời gian bắt đầu theo box
     */
    void startTripToServer(boolean isAPI, long timeStart, BlackBoxParsing data);
}
