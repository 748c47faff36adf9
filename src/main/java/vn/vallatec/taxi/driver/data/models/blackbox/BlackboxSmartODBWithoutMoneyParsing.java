/*
 * Reads binary SB frames from an on-board unit that carry status, clock, trip distance, waiting
 * time and speed. The fare is computed locally from the cached tariff, and a snapshot is pushed
 * into the cache. parsing reads the status character, then the clock fields, and for any status
 * other than 1 the trip figures, before saveData builds the store entry. The static cmd methods
 * build outgoing SB commands, one of them with a trailing byte-sum checksum. Parsed values stay in
 * fields between calls, so a frame too short to decode leaves earlier values in place.
 */
package vn.vallatec.taxi.driver.data.models.blackbox;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.models.CalMoneyTaxi;
import vn.vallatec.taxi.driver.data.models.SmartBoxDataStore;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class BlackboxSmartODBWithoutMoneyParsing implements BlackBoxParsing {
    /**
     * Raw status character from byte 2 of the last SB frame; getStatusCard translates it.
     */
    private String status_car;
    private int tienCuocKhach;
    private final StringBuilder timeSystem = new StringBuilder();
    private int unitPrice;

    private int speed = 0;
    private final StringBuilder timeLenXe = new StringBuilder();

    /**
     * -1 until a frame with a status other than 1 is fully decoded.
     */
    private int kmCoKhach = -1;
    private int timeCho = 0;

    private int distanceMoney = -1;
    private int waitingTimeMoney = 0;

    /**
     * Maps the unit's codes to two values: 1 becomes 0, and 2, 3 or 5 become 1. Any other code,
     * including 4, empty or null, is returned unchanged.
     */
    @Override
    public String getStatusCard() {

        if (!StringUtils.isEmpty(status_car)) {
            //trang thai o trong
            if (status_car.equals("1"))
                return "0";
                //trang thai co khach
            else if (status_car.equals("3") || status_car.equals("2") || status_car.equals("5")) {
                return "1";
            }
        }
        return status_car;
    }

    @Override
    public String getDistance() {
        // String concatenation shows the initial -1 as "-1" until a full frame sets the distance.
        return kmCoKhach + "";

    }

    @Override
    public String getMoney() {
        return tienCuocKhach + "";
    }

    @Override
    public String getTimeStart() {
        return timeLenXe.toString();
    }

    @Override
    public String getTimeFinish() {
        return timeLenXe.toString();
    }


    @Override
    public void parsing(byte[] _readBuf, CacheDataModel cache) {
        int length = _readBuf.length;
        // The text form is used only to test the SB prefix and read the status character at index
        // 2; the other fields come from the raw bytes.
        String start = new String(_readBuf, 0, length);

        // Anything that does not start with SB is ignored: no field changes and nothing is saved.
        if (start.startsWith("SB")) {
            status_car = start.substring(2, 3);
            //Trang thai dang ranh
            if (status_car.equals("1")) {
                // Status 1 frames need 20 bytes and only refresh the clock from bytes 5 to 10;
                // trip values from earlier frames are kept.
                if (length >= 20) {
                    timeSystem.setLength(0);
                    // StringBuilder.append(byte) writes the signed decimal value, so 0x0C gives 12
                    // and bytes from 0x80 upward come out negative.
                    timeSystem.append(_readBuf[5]).append("/").append(_readBuf[6]).append("/").append(_readBuf[7]).append("/").append(_readBuf[8]).append("/").append(_readBuf[9]).append("/").append(_readBuf[10]);
                }
            }
            //Trang thai co khach hoac trang thai khac
            else {
                // Other statuses need 30 bytes: clock at 3 to 8, boarding time at 12 to 17,
                // distance at 18 to 21, waiting time at 22 to 25 and speed at 26.
                if (length >= 30) {
                    timeSystem.setLength(0);
                    // Both builders are cleared before refilling, so repeated frames do not
                    // concatenate.
                    timeLenXe.setLength(0);
                    timeSystem.append(_readBuf[3]).append("/").append(_readBuf[4]).append("/").append(_readBuf[5]).append("/").append(_readBuf[6]).append("/").append(_readBuf[7]).append("/").append(_readBuf[8]);
                    timeLenXe.append(_readBuf[12]).append("/").append(_readBuf[13]).append("/").append(_readBuf[14]).append("/").append(_readBuf[15]).append("/").append(_readBuf[16]).append("/").append(_readBuf[17]);
                    kmCoKhach = VindotcomUtils.byteArrayToInt(new byte[]{_readBuf[18], _readBuf[19], _readBuf[20], _readBuf[21]});
                    timeCho = VindotcomUtils.byteArrayToInt(new byte[]{_readBuf[22], _readBuf[23], _readBuf[24], _readBuf[25]});
                    // Speed is one signed byte, so readings above 127 become negative.
                    speed = _readBuf[26];

                    // The fare is derived from distance and waiting time using the taxi fare and
                    // province held in the cache, not from the frame.
                    CalMoneyTaxi calMoneyTaxi = VindotcomUtils.calculatorMoneyFromDistance(kmCoKhach, timeCho,cache.getTaxiFare(),cache.getProvinceId());
                    tienCuocKhach = (int) calMoneyTaxi.getTotalMoney();

                    waitingTimeMoney = (int) calMoneyTaxi.getWaitingTimeMoney();

                    unitPrice = (int) calMoneyTaxi.getPriceUnit();

                    // The distance part is what remains after the waiting charge; e.g. a total of
                    // 50000 with 8000 waiting money gives 42000.
                    distanceMoney = tienCuocKhach - waitingTimeMoney;
                }
            }
            saveData(cache);
            AppLogger.e("------print", this.toString());

        }

    }
    private void saveData(CacheDataModel cache) {
        if (!StringUtils.isEmpty(status_car)) {

            // A full snapshot is stored only when a positive fare, a non-negative distance and
            // status 2, 3 or 4 coincide; otherwise only the mapped status and speed are stored.
            // Status 5 maps to 1 in getStatusCard but still takes the short form here.
            cache.setSmartBoxDataStore(tienCuocKhach > 0 && kmCoKhach >= 0 && (status_car.equals("3") || status_car.equals("4") || status_car.equals("2"))
                    ? new SmartBoxDataStore(getStatusCard(), null, null,
                    String.valueOf(distanceMoney), String.valueOf(waitingTimeMoney),
                    String.valueOf(tienCuocKhach), String.valueOf(kmCoKhach), String.valueOf(getWaitingTime()),
                    null, null, speed)
                    : new SmartBoxDataStore(getStatusCard(), null, null, null, null, null, null, null, null, null, speed));
        }
    }

    @Override
    public String getTimeSystem() {
        return timeSystem.toString();
    }

    @Override
    public String toString() {
        return "BlackBoxSmartTaxiMetParsing{" +
                "status_car='" + status_car + '\'' +
                ", speed=" + speed +
                ", tienCuocKhach=" + tienCuocKhach +
                ", kmCoKhach=" + kmCoKhach +
                ", timeCho=" + timeCho +
                ", timeLenXe=" + timeLenXe +
                ", timeSystem=" + timeSystem +
                '}';
    }

    /**
     * Builds a 10-byte clock command: SB3, then two-digit year, month, day, hour, minute and
     * second as raw binary bytes, then #. Calendar months start at 0, hence the +1, so March is
     * sent as 3.
     */
    public static byte[] cmdUpdateTime(Calendar calendar) {
        String yearString = new SimpleDateFormat("yy", Locale.US).format(calendar.getTime());
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        byte[] title = {'S', 'B', '3'};
        byte[] context = {(byte) Integer.parseInt(yearString), (byte) month, (byte) day, (byte) hour, (byte) minute, (byte) second, '#'};
        byte[] cmdSendTime = new byte[title.length + context.length];


        System.arraycopy(title, 0, cmdSendTime, 0, title.length);
        System.arraycopy(context, 0, cmdSendTime, title.length, context.length);
        return cmdSendTime;
    }

    /**
     * The new name follows the SB7 header directly, with no separator or terminator.
     */
    public static String cmdRenameBluetooth(String newBluetoothName) {
        return "SB7" + newBluetoothName;
    }

    /**
     * Builds a 20-byte fare update: SB8, a 16-byte payload and a checksum byte. The payload holds
     * the six clock bytes, then maBanTin's low 32 bits big-endian at 6 to 9, heSoXung big-endian
     * at 10 to 13, and brandId's low 16 bits at 14 and 15. Example: heSoXung 1000 is sent as 00 00
     * 03 E8.
     */
    public static byte[] cmdUpdateTaxiFare(Calendar calendar, long maBanTin, int heSoXung, int brandId) {
        String yearString = new SimpleDateFormat("yy", Locale.US).format(calendar.getTime());
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        byte[] heso = new byte[4];
        heso[0] = (byte) (heSoXung >> 24 & 0xFF);
        heso[1] = (byte) (heSoXung >> 16 & 0xFF);
        heso[2] = (byte) (heSoXung >> 8 & 0xFF);
        heso[3] = (byte) (heSoXung & 0xFF);

        byte brand_byte_1 = (byte) (brandId >> 8 & 0xFF);
        byte brand_byte_2 = (byte) (brandId & 0xFF);

        byte[] title = {'S', 'B', '8'};
        byte[] context = new byte[16];

        context[0] = (byte) Integer.parseInt(yearString);
        context[1] = (byte) month;
        context[2] = (byte) day;
        context[3] = (byte) hour;
        context[4] = (byte) minute;
        context[5] = (byte) second;

        context[6] = (byte) (maBanTin >> 24 & 0xFF);
        context[7] = (byte) (maBanTin >> 16 & 0xFF);
        context[8] = (byte) (maBanTin >> 8 & 0xFF);
        context[9] = (byte) (maBanTin & 0xFF);

        System.arraycopy(heso, 0, context, 10, heso.length);

        context[14] = brand_byte_1;
        context[15] = brand_byte_2;


        // header + payload + trailing checksum byte
        byte[] cmdSendTime = new byte[title.length + context.length + 1];

        System.arraycopy(title, 0, cmdSendTime, 0, title.length);
        System.arraycopy(context, 0, cmdSendTime, title.length, context.length);
        // The checksum covers every byte before it, the SB8 header included.
        cmdSendTime[cmdSendTime.length - 1] = checkSum(cmdSendTime, cmdSendTime.length - 1);
        AppLogger.e("devupdatetaxifare", new String(cmdSendTime));

        return cmdSendTime;
    }

    /**
     * Adds the first DoDai bytes with byte arithmetic, so the sum wraps modulo 256; e.g. 0xF0 plus
     * 0x20 gives 0x10.
     */
    private static byte checkSum(byte[] Buffer, int DoDai) {
        byte Tong = 0;
        for (int i = 0; i < DoDai; i++) {
            Tong += Buffer[i];
        }
        return (byte) (Tong & 0xFF);
    }

    /**
     * The waiting-time toggle is chosen by the single letter after SB.
     */
    public static String cmdEnableTimeWaiting(boolean enable) {
        return enable ? "SBo" : "SBt";
    }

    public static String cmdEndTrip() {
        return "SB2";
    }

    public static String cmdGetConfig() {
        return "SB9";
    }

    public static String cmdStartTrip() {
        return "SB1";
    }

    @Override
    public int getDistanceMoney() {
        return distanceMoney;
    }

    @Override
    public int getSpeed() {
        return speed;
    }

    @Override
    public String getTripIdBox() {
        return "";
    }

    @Override
    public int getUnitPrice() {
        return this.unitPrice;
    }

    @Override
    public int getWaitingTime() {
        return timeCho;
    }

    @Override
    public int getWaitingTimeMoney() {
        return this.waitingTimeMoney;
    }

    @Override
    public boolean isCheckSumOK() {
        return true;
    }

    @Override
    public boolean isEnableTimeWaiting() {
        return true;
    }

    /**
     * Daily totals are not parsed here; each of these getters returns the constant "0".
     */
    @Override
    public String getSumKMHavePassengerOnDay() {
        return "0";
    }

    @Override
    public String getSumKMOnDay() {
        return "0";
    }

    @Override
    public String getSumMoneyPassengerOnDay() {
        return "0";
    }
}
