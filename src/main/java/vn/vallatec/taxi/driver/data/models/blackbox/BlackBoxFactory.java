/*
 * Chooses the parser and the command encoders for each kind of smart box by its integer id, and
 * sends the encoded commands over Bluetooth. Most command methods use an if/else chain on the id
 * to build a message, then pass it to sendData, either on the service given as an argument or on
 * BluetoothServiceFactory.getInstance(). The id groups differ from command to command: ids 8 and 9
 * share the HBX encoder except when printing, and the fallback branch is sometimes the
 * SmartTaxiMet encoder and sometimes no send at all. Starting and ending a trip share one send
 * counter in the cache data model, and that counter raises a warning after more than 20 sends.
 */
package vn.vallatec.taxi.driver.data.models.blackbox;

import android.content.Context;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.bluetooth.v2.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.events.SentLogBoxV2Event;
import vn.vallatec.taxi.driver.data.models.events.SentLogEvent;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.ui.services.ChatHeadService;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class BlackBoxFactory {
    /**
     * Created on first use and then kept, so one factory instance returns the same LGB parser for
     * id 4 while every other id gets a new parser on each call.
     */
    private BlackBoxLGBParsing blackBoxLGBParsing;

    /**
     * Ids 1, 6, 2 and 7, 8 and 9, and 4 go to specific parsers, and any other value, including 0
     * or a negative id, falls through to a new Vietek parser; for example getBlackBoxParsing(3)
     * returns a new BlackBoxVietekParsing.
     */
    public BlackBoxParsing getBlackBoxParsing(int smartBoxId) {
        switch (smartBoxId) {
            case 1:
                // SmartTaxiMet
                return new BlackBoxSmartTaxiMetParsing();

            case 6:
                // box hồng ngoại
                return new BlackBoxInfraredParsing();

            case 2:
            case 7:
                // smart box không tính tiền
                return new BlackboxSmartODBWithoutMoneyParsing();

            case 8:
            case 9:

                return new BlackBoxHBXParsing();

            case 4: {
                // LGB parser is reused across calls
                if (blackBoxLGBParsing == null) {
                    blackBoxLGBParsing = new BlackBoxLGBParsing();
                }
                return blackBoxLGBParsing;
            }

            default:
                return new BlackBoxVietekParsing();

        }
    }

    /**
     * Only id 2 writes the fare with the without-money encoder, and ids 8 and 9 send a fare-read
     * request, so their curConfig fields go unused. Every other id, 7 included, sends the full
     * SmartTaxiMet fare table stamped with the current time, and that encoding also depends on
     * whether the link is BLE.
     */
    public static void cmdUpdateTaxiFare(int smartBoxId, BluetoothServiceFactory bluetoothService, UpdateFareEvent curConfig) {
        if (smartBoxId == 2) {
            bluetoothService.sendData(BlackboxSmartODBWithoutMoneyParsing.cmdUpdateTaxiFare(
                    Calendar.getInstance(), curConfig.maBanTin, curConfig.heSoXung, curConfig.brandId));
        } else if (smartBoxId == 9 || smartBoxId == 8) {
            bluetoothService.sendData(BlackBoxHBXParsing.cmdDocGiaCuocDongHo());
        } else {
            bluetoothService.sendData(BlackBoxSmartTaxiMetParsing.cmdUpdateTaxiFare(Calendar.getInstance(),
                    curConfig.maBanTin, curConfig.heSoXung, curConfig.giaMoCua,
                    curConfig.soMetMoCua, curConfig.donGiaMoc2, curConfig.buocNhayMoc2, curConfig.giaBuocNhayMoc2, curConfig.nguongKmMoc2,
                    curConfig.dongiaMoc3, curConfig.buocNhayMoc3, curConfig.giaBuocNhayMoc3, curConfig.nguongKmMoc3,
                    curConfig.dongiaMoc4, curConfig.buocNhayMoc4, curConfig.giaBuocNhayMoc4, curConfig.thoiGianChoMienPhi,
                    curConfig.buocNhayThoiGianCho, curConfig.giaBuocNhayThoiGianCho,
                    curConfig.brandId, bluetoothService.isBluetoothBLE()));
        }
    }

    /**
     * Returns the encoded time command and does not send it; the caller decides where it goes.
     */
    public static byte[] cmdUpdateTime(int smartBoxId, Calendar calendarToday) {
        if (smartBoxId == 7) {
            return BlackboxSmartODBWithoutMoneyParsing.cmdUpdateTime(calendarToday);
        } else if (smartBoxId == 9 || smartBoxId == 8) {
            return BlackBoxHBXParsing.cmdUpdateTime(calendarToday);
        } else {
            return BlackBoxSmartTaxiMetParsing.cmdUpdateTime(calendarToday);
        }
    }

    /**
     * Only ids 1, 2, 8 and 9 have a waiting-time command; for any other id msg stays null and
     * nothing is sent.
     */
    public static void cmdEnableTimeWaiting(int smartBoxId, boolean isWaitingTime) {
        String msg = null;
        if (smartBoxId == 1) {
            msg = BlackBoxSmartTaxiMetParsing.cmdEnableTimeWaiting(isWaitingTime);
        } else if (smartBoxId == 9 || smartBoxId == 8) {
            msg = BlackBoxHBXParsing.cmdEnableTimeWaiting(isWaitingTime);
        } else if (smartBoxId == 2) {
            msg = BlackboxSmartODBWithoutMoneyParsing.cmdEnableTimeWaiting(isWaitingTime);
        }

        if (msg != null) {
            BluetoothServiceFactory.getInstance().sendData(msg);
        }

    }

    /**
     * Asks the box for its fare configuration for ids 1, 8 and 9 only; every other id sends
     * nothing.
     */
    public static void cmdGetConfig(int smartBoxId) {
        String msg = null;

        if (smartBoxId == 1) {
            msg = BlackBoxSmartTaxiMetParsing.cmdDocGiaCuocDongHo();
        } else if (smartBoxId == 9 || smartBoxId == 8) {
            msg = BlackBoxHBXParsing.cmdDocGiaCuocDongHo();
        }

        if (msg != null) {
            BluetoothServiceFactory.getInstance().sendData(msg);
        }
    }

    /**
     * newName must not be null because trim is called on it. Ids 7, 8 and 9 get the trimmed name
     * as it is, and every other id runs it through convertBluetoothName with 11 before the
     * SmartTaxiMet encoder.
     */
    public static void cmdRenameBluetooth(int smartBoxIdTemp, BluetoothServiceFactory bluetoothServiceFactory, String newName) {
        newName = newName.trim();

        if (smartBoxIdTemp == 7) {
            bluetoothServiceFactory.sendData(BlackboxSmartODBWithoutMoneyParsing.cmdRenameBluetooth(newName));
        } else if (smartBoxIdTemp == 9 || smartBoxIdTemp == 8) {
            bluetoothServiceFactory.sendData(BlackBoxHBXParsing.cmdRenameBluetooth(newName));
        } else {
            bluetoothServiceFactory.sendData(BlackBoxSmartTaxiMetParsing.cmdRenameBluetooth(VindotcomUtils.convertBluetoothName(newName, 11)));
        }
    }

    /**
     * args is positional and untyped: id 8 expects two Strings, four Doubles and two Integers in
     * that order, and id 9 expects 26 Strings. A wrong type throws ClassCastException, too few
     * items throw ArrayIndexOutOfBoundsException, and other ids send nothing.
     */
    public static void cmdPrintf(int smartBoxId, Object... args) {
        byte[] msg = null;

        if (smartBoxId == 8) {
            msg = BlackBoxHBXParsing.sendPrint((String) args[0], (String) args[1], (Double) args[2], (Double) args[3],
                    (Double) args[4], (Double) args[5], (Integer) args[6], (Integer) args[7]);
        } else if (smartBoxId == 9) {
            msg = BlackBoxHBXParsing.sendPrintTaxi((String) args[0], (String) args[1], (String) args[2], (String) args[3], (String) args[4], (String) args[5],
                    (String) args[6], (String) args[7], (String) args[8], (String) args[9], (String) args[10], (String) args[11], (String) args[12],
                    (String) args[13], (String) args[14], (String) args[15], (String) args[16], (String) args[17], (String) args[18], (String) args[19],
                    (String) args[20], (String) args[21], (String) args[22], (String) args[23], (String) args[24], (String) args[25]);
        }
        if (msg != null) {

            BluetoothServiceFactory.getInstance().sendData(msg);
        }
    }

    /**
     * Only id 9 prints, taking 25 String arguments (indices 0 to 24). The bytes that were sent are
     * also returned, decoded with the platform default charset so the caller can keep a copy, and
     * null is returned for any other id.
     */
    public static String cmdPrintShiftOff(int smartBoxId, Object... args) {

        byte[] msg = null;
        String printData=null;
        if (smartBoxId == 9) {
            msg = BlackBoxHBXParsing.sendPrintShiftOff((String) args[0], (String) args[1], (String) args[2], (String) args[3], (String) args[4], (String) args[5],
                    (String) args[6], (String) args[7], (String) args[8], (String) args[9], (String) args[10], (String) args[11],
                    (String) args[12], (String) args[13], (String) args[14], (String) args[15], (String) args[16], (String) args[17], (String) args[18], (String) args[19],
                    (String) args[20], (String) args[21], (String) args[22], (String) args[23], (String) args[24]);
        }
        if (msg != null) {
            BluetoothServiceFactory.getInstance().sendData(msg);
             printData = new String(msg);
        }
        return printData;
    }

    /**
     * Follows the same pattern as the shift-off print but takes one String argument; it returns
     * null unless the id is 9.
     */
    public static String cmdPrintConfirmShiftOff(int smartBoxId, Object... args) {

        byte[] msg = null;
        String printData=null;
        if (smartBoxId == 9) {
            msg =BlackBoxHBXParsing.sendPrintConfirmShiftOff((String) args[0]);
        }
        if (msg != null) {
            BluetoothServiceFactory.getInstance().sendData(msg);
            printData = new String(msg);
        }
        return printData;
    }

    /**
     * Returns at once while the shared service reports isLookCreateNewTrip. Otherwise it clears
     * any cached box trip id and counts the attempt. Ids 1, 7, 8 and 9 then send a start command,
     * while other ids only update the counter.
     */
    public static void cmdStartTrip(int smartBoxIdTemp, BluetoothServiceFactory bluetoothServiceFactory, DataManager dataManager) {
        BluetoothServiceFactory bluetoothServiceFactoryInstance = BluetoothServiceFactory.getInstance();
        if (bluetoothServiceFactoryInstance.isLookCreateNewTrip()) {
            return;
        }

        if (!StringUtils.isEmpty(dataManager.getCacheDataModel().getTripIdBox())) {
            // clear data box
            dataManager.getCacheDataModel().setTripIdBox("");
        }

        // The pre-increment makes the stored and logged value equal to the attempt number, so a
        // stored 0 becomes 1 on the first call.
        int count = dataManager.getCacheDataModel().getSentCountBLE();
        dataManager.getCacheDataModel().setSentCountBLE(++count);
        EventBus.getDefault().post(new SentLogEvent("start_trip_box", "count=" + count));


        // Starting from 0, the 21st call makes count 21 and triggers the warning, the reset to 0
        // and the error event. The start command is still sent on that same call, and the next
        // call counts from 1 again.
        if (count > 20) {
            // create warning start trip fail
            Context context = MainApp.getInstance().getApplicationContext();
            String content = "Bắt đầu chuyến đi không thành công. Vui lòng liên hệ với tổng đài để hỗ trợ.";
            VindotcomUtils.startService(context, ChatHeadService.newIntent(context,
                    3, null, content));
            dataManager.getCacheDataModel().setSentCountBLE(0);
            EventBus.getDefault().post(SentLogBoxV2Event.genericBoxError(content));
        }

        if (smartBoxIdTemp == 7) {
            bluetoothServiceFactory.sendData(BlackboxSmartODBWithoutMoneyParsing.cmdStartTrip());
        } else if (smartBoxIdTemp == 8 || smartBoxIdTemp == 9) {
            bluetoothServiceFactory.sendData(BlackBoxHBXParsing.cmdStartTrip());
        } else if (smartBoxIdTemp == 1) {
            bluetoothServiceFactory.sendData(BlackBoxSmartTaxiMetParsing.cmdStartTrip());
        }
    }

    /**
     * Counts attempts and warns the same way as cmdStartTrip, but with no lock check and no
     * clearing of the trip id. Because it uses the same sent counter, start and end sends add up
     * to one total. Ids 8 and 9 both send the HBX end command.
     */
    public static void cmdEndTrip(int smartBoxIdTemp, BluetoothServiceFactory bluetoothServiceFactory, DataManager dataManager) {
        int count = dataManager.getCacheDataModel().getSentCountBLE();
        dataManager.getCacheDataModel().setSentCountBLE(++count);
        EventBus.getDefault().post(new SentLogEvent("end_trip_box", "count=" + count));

        if (count > 20) {
            // create warning end trip fail
            Context context = MainApp.getInstance().getApplicationContext();
            String content = "Kết thúc chuyến đi không thành công. Vui lòng liên hệ với tổng đài để hỗ trợ.";
            VindotcomUtils.startService(context, ChatHeadService.newIntent(context,
                    3, null, content));
            dataManager.getCacheDataModel().setSentCountBLE(0);
            EventBus.getDefault().post(SentLogBoxV2Event.genericBoxError(content));
        }

        if (smartBoxIdTemp == 7) {
            bluetoothServiceFactory.sendData(BlackboxSmartODBWithoutMoneyParsing.cmdEndTrip());
        } else if (smartBoxIdTemp == 8) {
            bluetoothServiceFactory.sendData(BlackBoxHBXParsing.cmdEndTrip());
        } else if (smartBoxIdTemp == 9) {
            bluetoothServiceFactory.sendData(BlackBoxHBXParsing.cmdEndTrip());
        } else if (smartBoxIdTemp == 1) {
            bluetoothServiceFactory.sendData(BlackBoxSmartTaxiMetParsing.cmdEndTrip());
        }
    }


    /**
     * Turns a slash-separated timestamp into epoch milliseconds in the device's default time zone,
     * adding 2000 to the two-digit year. It returns 0 for fewer than six fields, for a field that
     * is not a number, or for a null string, which the catch handles. Fields after the sixth are
     * ignored.
     */
    public static long convertTimeBox(String _time) {

        try {
            // yy/MM/dd/HH/mm/ss
            String[] matches = _time.split("/");
            if (matches.length < 6) {
                return 0;
            }
            int yy = Integer.parseInt(matches[0]);
            int MM = Integer.parseInt(matches[1]);
            int dd = Integer.parseInt(matches[2]);
            int HH = Integer.parseInt(matches[3]);
            int mm = Integer.parseInt(matches[4]);
            int ss = Integer.parseInt(matches[5]);

            Calendar calendar = Calendar.getInstance();
            // Calendar months count from 0, so a month field of 3 is stored as 2. Milliseconds are
            // never set, so they keep the value from the current time returned by
            // Calendar.getInstance.
            calendar.set(Calendar.MONTH, MM - 1);
            calendar.set(Calendar.DATE, dd);
            calendar.set(Calendar.HOUR_OF_DAY, HH);
            calendar.set(Calendar.MINUTE, mm);
            calendar.set(Calendar.SECOND, ss);
            calendar.set(Calendar.YEAR, yy + 2000);

            return calendar.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return 0;
    }
}
