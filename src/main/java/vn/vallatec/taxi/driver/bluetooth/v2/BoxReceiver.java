/*
 * Routes each non-empty box packet on the main thread. A few recognised replies are handled
 * directly and consumed, and everything else goes to updateBluetoothDataToUI. Which checks apply
 * depends on service.smartBoxId; only ids 1, 8 and 9 have special cases.
 */
package vn.vallatec.taxi.driver.bluetooth.v2;

import android.content.Context;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxHBXParsing;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxSmartTaxiMetParsing;

/**
 * Chuyển một gói nhận từ box (đã ở main thread) đến đúng chỗ xử lý; dùng chung cho Classic và BLE.
 */
final class BoxReceiver {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private BoxReceiver() {
    }

    static void onReceived(BluetoothService service, byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        // recheckSmartBox sees every non-empty packet before smartBoxId is tested below.
        service.recheckSmartBox(data, service.smartBoxId);
        // For example, a 20-byte packet starting "TTHD,8," from box 1 is consumed here; an 18-byte
        // one falls through to the UI.
        if (service.smartBoxId == 1 && data.length >= 19 && new String(data, 0, 7).equals("TTHD,8,")) {
            // box 4.0 trả lại bảng giá vừa nạp
            BlackBoxSmartTaxiMetParsing.notifyTaxiFare(data, service.dataManager, MainApp.getInstance().getApplicationContext());
            return;
        }
        // The length of at least 4 guarantees that charAt(3) exists. The single-character tests
        // run before the prefix tests, and the prefixes' fourth characters (i, f, b, e) never
        // match 'E' or '8'.
        if ((service.smartBoxId == 9 || service.smartBoxId == 8) && data.length >= 4 && new String(data, 0, 3).equals("TOT")) {
            Context context = MainApp.getInstance().getApplicationContext();
            String text = new String(data);
            char cmd = text.charAt(3);
            if (cmd == 'E') {
                BlackBoxHBXParsing.notifyError(data, data.length, context, service);
                return;
            } else if (cmd == '8') {
                BlackBoxHBXParsing.notifyTaxiFare(data, service.dataManager, context);
                return;
            } else if (text.startsWith("TOTir")) {
                BlackBoxHBXParsing.notifyCheckIR(data, context);
                return;
            } else if (text.startsWith("TOTfirmware")) {
                BlackBoxHBXParsing.notifyFirmware(data, context, service.dataManager);
                return;
            } else if (text.startsWith("TOTboxID")) {
                service.dataManager.getCacheDataModel().setBoxId(value(text, "TOTboxID"));
                return;
            } else if (text.startsWith("TOTendTime")) {
                String endTime = value(text, "TOTendTime");
                service.dataManager.getCacheDataModel().setEndTimeBox(endTime);
                service.dataManager.getCacheDataModel().setUpdateEndTimeBox(false);
                BlackBoxHBXParsing.updateEndTime(endTime);
                return;
            } else if (cmd < '1' || cmd > '4') {
                return;
            }
        }
        // This is reached by packets from other box ids, by 8/9 packets without the TOT prefix,
        // and by TOT commands '1' to '4'.
        service.updateBluetoothDataToUI(data);
    }

    /** Phần giá trị sau tiền tố, bỏ dấu phân cách '#', '$' và xuống dòng */
    private static String value(String text, String prefix) {
        // Every '#', '$', CR and LF is removed anywhere after the prefix, then the result is
        // trimmed; for example, "TOTboxID#A12$\r\n" gives "A12".
        return text.substring(prefix.length()).replaceAll("[#$\\r\\n]", "").trim();
    }
}
