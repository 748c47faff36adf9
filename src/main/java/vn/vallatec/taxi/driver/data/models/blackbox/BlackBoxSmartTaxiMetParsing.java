/*
 * Decodes frames from a taxi meter box that begin with "TTHD", keeps the latest trip or shift
 * values in fields that the getters read back, and builds the commands sent to the box. parsing
 * picks one of two frame types by the status character. A trip frame has any status but "1" and at
 * least 41 bytes. A shift-totals frame has status "1" and at least 53 bytes. parsing fills the
 * fields, checks a one-byte checksum and then calls saveData, which writes a SmartBoxDataStore
 * into the CacheDataModel only when that checksum matched. Trip money is recomputed from distance
 * and waiting time with the cached fare. The static helpers need no instance: cmdUpdateTaxiFare
 * packs fare settings into a 57-byte frame, and notifyTaxiFare reads the box's reply and shows a
 * fare summary through ChatHeadService.
 */
package vn.vallatec.taxi.driver.data.models.blackbox;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.models.CalMoneyTaxi;
import vn.vallatec.taxi.driver.data.models.SmartBoxDataStore;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.ui.services.ChatHeadService;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VibratorUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/**
 * One instance keeps its state across frames. Fields a frame does not refresh keep earlier values,
 * so the getters can mix data from the latest trip frame and the latest shift frame.
 */
public class BlackBoxSmartTaxiMetParsing implements BlackBoxParsing {

    private final StringBuilder timeSystem = new StringBuilder();
    /**
     * Raw status character taken from index 4 of the last frame. It stays null until a frame
     * starting with "TTHD" arrives, and getStatusCard maps it.
     */
    private String status_car;
    private int speed = 0;
    private final StringBuilder timeLenXe = new StringBuilder();
    /**
     * Stays -1 until the first full trip frame. saveData needs it to be at least 0 to store a trip
     * record.
     */
    private int kmCoKhach = -1;
    private int timeCho = 0;

    private int unitPrice;

    private int distanceMoney = -1;
    private boolean isCheckSumOk;
    private boolean enableTimeWaiting;
    private int waitingTimeMoney;
    /**
     * The initial -1 keeps saveData on the shift-totals branch until a trip frame yields a
     * positive fare.
     */
    private int totalMoney = -1;

    /**
     * The box's own fare, scaled by 100. It is only printed by toString; getMoney returns the
     * recomputed totalMoney instead.
     */
    private int totalMoneyFromBox = -1;
    private final StringBuilder tongKmCoKhachTrongCa = new StringBuilder();
    private final StringBuilder tongKmTrongCa = new StringBuilder();
    private final StringBuilder tongTienTrongCa = new StringBuilder();

    BlackBoxSmartTaxiMetParsing() {
    }

    @Override
    public String getStatusCard() {
        // Maps "1" to "0" and "2", "3" or "4" to "1". Any other value, including null or empty, is
        // returned unchanged, e.g. "3" gives "1" and "5" gives "5".
        if (!StringUtils.isEmpty(status_car)) {
            if (status_car.equals("1")) {
                return "0";
            }
            if (status_car.equals("3") || status_car.equals("2") || status_car.equals("4")) {
                return "1";
            }
        }
        return status_car;
    }

    @Override
    public String getDistance() {
        return String.valueOf(kmCoKhach);
    }


    @Override
    public String getMoney() {
        return String.valueOf(totalMoney);
    }

    @Override
    public String getTimeStart() {
        return timeLenXe.toString();
    }

    /**
     * Returns the same boarding timestamp as getTimeStart, because no separate finish time is
     * parsed.
     */
    @Override
    public String getTimeFinish() {
        return timeLenXe.toString();
    }

    @Override
    public String getTimeSystem() {
        return timeSystem.toString();
    }

    @Override
    public void parsing(byte[] readBuf, CacheDataModel cacheDataModel) {
        // The text is used only to test the prefix and read the status character; numeric fields
        // are read from readBuf directly.
        String value = new String(readBuf, 0, readBuf.length);

        // The length check keeps substring(4, 5) in range. Frames without the prefix are ignored,
        // and saveData is not called for them.
        if (value.startsWith("TTHD") && value.length() > 4) {
            status_car = value.substring(4, 5);

            if (!status_car.equals("1")) {
                // Status "4" turns waiting-time charging off, and any other non-"1" status turns
                // it on. A shift frame leaves the flag as it was.
                enableTimeWaiting = !status_car.equals("4");

                // A shorter trip frame updates nothing here, yet saveData below still runs with
                // the values and checksum result left by earlier frames.
                if (readBuf.length >= 41) {
                    // timeSystem and timeLenXe are cleared before each parsed frame, so they hold
                    // only the current frame's timestamps.
                    timeSystem.setLength(0);
                    timeLenXe.setLength(0);
                    // Each byte is appended as its signed decimal value, so bytes 1, 2, 3 become
                    // "1/2/3", and a byte above 127 would print as negative.
                    timeSystem.append(readBuf[5]).append("/").append(readBuf[6])
                            .append("/").append(readBuf[7]).append("/").append(readBuf[8])
                            .append("/").append(readBuf[9]).append("/").append(readBuf[10]);
                    // Speed is one signed byte, so a reading above 127 comes out negative.
                    speed = readBuf[12];
                    timeLenXe.append(readBuf[16]).append("/").append(readBuf[17])
                            .append("/").append(readBuf[18]).append("/").append(readBuf[19])
                            .append("/").append(readBuf[20]).append("/").append(readBuf[21]);

                    // Distance is taken from bytes 26-29 and waiting time from bytes 30-33, each
                    // decoded by VindotcomUtils.byteArrayToInt. These two values, not the box's
                    // fare, drive the fare calculation below.
                    kmCoKhach = VindotcomUtils.byteArrayToInt(new byte[]{readBuf[26], readBuf[27], readBuf[28], readBuf[29]});
                    timeCho = VindotcomUtils.byteArrayToInt(new byte[]{readBuf[30], readBuf[31], readBuf[32], readBuf[33]});

                    // Bytes 22-25 hold the box's own fare, scaled by 100. A raw value above
                    // 21,474,836 overflows int.
                    totalMoneyFromBox = VindotcomUtils.byteArrayToInt(new byte[]{readBuf[22], readBuf[23], readBuf[24], readBuf[25]}) * 100;

                    // The fare comes from the cached taxi fare and the province. A changed fare
                    // setting therefore changes totalMoney on the next frame, even for the same
                    // distance.
                    CalMoneyTaxi calMoneyTaxi = VindotcomUtils.calculatorMoneyFromDistance(kmCoKhach, timeCho, cacheDataModel.getTaxiFare(), cacheDataModel.getProvinceId());
                    unitPrice = (int) calMoneyTaxi.getPriceUnit();
                    totalMoney = (int) calMoneyTaxi.getTotalMoney();
                    waitingTimeMoney = (int) calMoneyTaxi.getWaitingTimeMoney();
                    // Whatever is not waiting-time money counts as distance money, e.g. a total of
                    // 25000 with 3000 of waiting money gives 22000.
                    distanceMoney = totalMoney - waitingTimeMoney;

                    // Checksum byte is the low byte of the sum of all preceding bytes
                    int checkSum = VindotcomUtils.byte1ToInt(readBuf[40]);
                    // Bytes are summed as signed values. Masking with 0xFF still gives the same
                    // low byte as an unsigned sum: 0xFF (-1) plus 0x02 gives 1, and 255 plus 2 =
                    // 257 also masks to 1.
                    int sum = 0;

                    for (int i = 0; i < 40; i++) {
                        sum += readBuf[i];
                    }

                    isCheckSumOk = (sum & 0xFF) == checkSum;
                }
            } else {
                // Shift totals
                if (readBuf.length >= 53) {

                    // Only the system time is reset here; timeLenXe keeps the boarding time from
                    // the last trip frame.
                    timeSystem.setLength(0);
                    timeSystem.append(readBuf[5]).append("/").append(readBuf[6])
                            .append("/").append(readBuf[7]).append("/").append(readBuf[8])
                            .append("/").append(readBuf[9]).append("/").append(readBuf[10]);

                    speed = readBuf[12];

                    int tongKmTrongCa = VindotcomUtils.byteArrayToInt(new byte[]{readBuf[16], readBuf[17], readBuf[18], readBuf[19]});
                    // Shift distances arrive in units of 10 and money in units of 100. For
                    // example, a kilometre field of 1234 is stored as 12340. These builders are
                    // cleared first, so each frame replaces the previous totals.
                    this.tongKmTrongCa.setLength(0);
                    this.tongKmCoKhachTrongCa.setLength(0);
                    this.tongTienTrongCa.setLength(0);
                    this.tongKmTrongCa.append(tongKmTrongCa * 10);

                    int tongKmCoKhachTrongCa = VindotcomUtils.byteArrayToInt(new byte[]{readBuf[20], readBuf[21], readBuf[22], readBuf[23]});
                    this.tongKmCoKhachTrongCa.append(tongKmCoKhachTrongCa * 10);

                    int tongTienTrongCa = VindotcomUtils.byteArrayToInt(new byte[]{readBuf[24], readBuf[25], readBuf[26], readBuf[27]});
                    this.tongTienTrongCa.append(tongTienTrongCa * 100);

                    // Same low-byte check as a trip frame, but over the first 52 bytes, with the
                    // checksum at index 52.
                    int checkSum = VindotcomUtils.byte1ToInt(readBuf[52]);
                    int sum = 0;

                    for (int i = 0; i < 52; i++) {
                        sum += readBuf[i];
                    }

                    isCheckSumOk = (sum & 0xFF) == checkSum;
                }
            }
            // Runs for every "TTHD" frame, whichever branch matched, and even when the frame was
            // too short to parse.
            saveData(cacheDataModel);
        }
    }

    private void saveData(CacheDataModel cacheDataModel) {
        // A failed checksum leaves the SmartBoxDataStore already in the cache untouched.
        if (!isCheckSumOk) return;
        SmartBoxDataStore smartBoxDataStore;

        // parsing sets status_car before calling this, so equals is never called on null. A trip
        // record needs a positive recomputed fare, a non-negative distance and status 2, 3 or 4.
        // Otherwise the shift totals are stored, and these are empty strings before the first
        // shift frame.
        if (totalMoney > 0
                && kmCoKhach >= 0
                && (status_car.equals("3") || status_car.equals("4") || status_car.equals("2"))) {
            // Passes the trip money, distance and waiting time as strings, and null in the
            // positions the other branch uses for shift totals.
            smartBoxDataStore = new SmartBoxDataStore(getStatusCard(),
                    null,
                    null,
                    String.valueOf(distanceMoney),
                    String.valueOf(waitingTimeMoney),
                    String.valueOf(totalMoney),
                    String.valueOf(kmCoKhach),
                    String.valueOf(getWaitingTime()),
                    null, null, speed);
        } else {
            // Only the status, the two shift distance totals and the speed are filled. Shift money
            // is not stored here but stays available through getSumMoneyPassengerOnDay.
            smartBoxDataStore = new SmartBoxDataStore(getStatusCard(),
                    null,
                    null,
                    null, null, null, null,
                    null,
                    tongKmTrongCa.toString(),
                    tongKmCoKhachTrongCa.toString(),
                    speed);
        }
        cacheDataModel.setSmartBoxDataStore(smartBoxDataStore);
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
    public int getWaitingTimeMoney() {
        return waitingTimeMoney;
    }

    @Override
    public String getSumKMHavePassengerOnDay() {
        // Like the two getters below, this returns text already scaled in parsing, and it is empty
        // until the first shift frame.
        return tongKmCoKhachTrongCa.toString();
    }

    @Override
    public String getSumKMOnDay() {
        return tongKmTrongCa.toString();
    }

    @Override
    public String getSumMoneyPassengerOnDay() {
        return tongTienTrongCa.toString();
    }

    @Override
    public int getUnitPrice() {
        return unitPrice;
    }

    @Override
    public int getWaitingTime() {
        // The raw four-byte value from bytes 30-33, with no scaling.
        return timeCho;
    }

    @Override
    public String toString() {
        return "{"
                + "status_car='" + status_car + '\''
                + ", speed=" + speed
                + ", tienCuocKhach=" + totalMoney
                + ", totalMoneyFromBox" + totalMoneyFromBox
                + ", kmCoKhach=" + kmCoKhach
                + ", timeCho=" + timeCho
                + ", timeLenXe=" + timeLenXe
                + ", tongKmCoKhachTrongCa=" + tongKmCoKhachTrongCa
                + ", tongKmTrongCa=" + tongKmTrongCa
                + ", tongTienTrongCa=" + tongTienTrongCa
                + ", timeSystem=" + timeSystem
                + ", checkSum= " + isCheckSumOk + '}';
    }

    @Override
    public boolean isCheckSumOK() {
        // Holds the result for the last frame long enough to be checked; a short frame does not
        // reset it.
        return isCheckSumOk;
    }

    @Override
    public boolean isEnableTimeWaiting() {
        return enableTimeWaiting;
    }


    @Override
    public String getTripIdBox() {
        // No trip id is parsed from these frames, so an empty string is returned.
        return "";
    }

    /**
     * The text commands share the "TTHD," prefix followed by a code, and most of them end with
     * "#".
     */
    public static String cmdStartTrip() {
        return "TTHD,1#";
    }

    public static String cmdEndTrip() {
        return "TTHD,2#";
    }

    public static String cmdChotCa() {
        return "TTHD,5,#";
    }

    /**
     * The name is appended as-is with no terminator, so a comma or "#" inside it becomes part of
     * the command text.
     */
    public static String cmdRenameBluetooth(String name) {
        return "TTHD,7," + name;
    }

    public static String cmdReset() {
        return "TTHD,4,#";
    }

    public static String cmdDocGiaCuocDongHo() {
        return "TTHD,9,#";
    }

    public static String cmdEnableTimeWaiting(boolean isEnable) {
        // The waiting-time toggle uses a letter instead of a numeric code and has no "#"
        // terminator.
        return isEnable ? "TTHD,o" : "TTHD,t";
    }

    public static byte[] cmdUpdateTime(Calendar calendar) {
        // Two-digit year, e.g. a year ending in 24 is sent as 24.
        SimpleDateFormat yearFormat = new SimpleDateFormat("yy", Locale.US);
        String year = yearFormat.format(calendar.getTime());
        // Calendar.MONTH is zero-based, so one is added. Each value is turned into text, parsed
        // back and then narrowed to a single byte.
        String month = calendar.get(Calendar.MONTH) + 1 + "";
        String day = calendar.get(Calendar.DAY_OF_MONTH) + "";
        String hour = calendar.get(Calendar.HOUR_OF_DAY) + "";
        String minute = calendar.get(Calendar.MINUTE) + "";
        String second = calendar.get(Calendar.SECOND) + "";
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is sent unchanged.
        byte week = (byte) (calendar.get(Calendar.DAY_OF_WEEK));
        // Seven fixed header bytes, then year, month, day, hour, minute, second and weekday as
        // single binary bytes, then the end byte: 15 bytes in all, with no checksum.
        return new byte[]{
                84,
                84,
                72,
                68,
                44,
                51,
                44,
                (byte) (Integer.parseInt(year)),
                (byte) (Integer.parseInt(month)),
                (byte) (Integer.parseInt(day)),
                (byte) (Integer.parseInt(hour)),
                (byte) (Integer.parseInt(minute)),
                (byte) (Integer.parseInt(second)),
                week,
                // end of command
                35,
        };
    }

    /**
     * Builds a 57-byte frame: a 7-byte fixed header and six time bytes, then each setting high
     * byte first. Most settings take two bytes; maBanTin and the two thresholds take four. A fixed
     * byte and a checksum close the frame. Two-byte fields keep only the low 16 bits, e.g. 70000
     * (0x11170) is sent as 0x1170, which reads back as 4464.
     */
    public static byte[] cmdUpdateTaxiFare(Calendar calendar, long maBanTin, int heSoXung,
                                           int _giaMoCua,
                                           int _soMetMoCua,
                                           int _donGiaKMNoiDo,
                                           int _buocNhayNoiDo,
                                           int _giaBuocNhayNoiDo,
                                           long _nguongBuocNhayNoiBo1,
                                           int _donGiaTren1KmNgoaiDo,
                                           int _buocNhayNgoaiDo1,
                                           int _giaBuocNhayNgoaiDo1,
                                           long _nguongBuocNhayNgoaiDo1,
                                           int _donGiaTren1KmNgoaiDo2,
                                           int _buocNhayNgoaiDo2,
                                           int _giaBuocNhayNgoaiDo2,
                                           int _thoiGianChoMienPhi,
                                           int _buocNhayThoiGianCho,
                                           int _giaBuocNhayThoiGianCho,
                                           int brandId, boolean isBLE) {

        SimpleDateFormat yearFormat = new SimpleDateFormat("yy", Locale.US);
        String year = yearFormat.format(calendar.getTime());
        String month = calendar.get(Calendar.MONTH) + 1 + "";
        String day = calendar.get(Calendar.DAY_OF_MONTH) + "";
        String hour = calendar.get(Calendar.HOUR_OF_DAY) + "";
        String minute = calendar.get(Calendar.MINUTE) + "";
        String second = calendar.get(Calendar.SECOND) + "";

        // notifyTaxiFare reads maBanTin and heSoXung back from these same offsets, 13-16 and
        // 17-18, so moving them here breaks that reply parsing.
        byte[] preparedData = new byte[57];
        preparedData[0] = 84;
        preparedData[1] = 84;
        preparedData[2] = 72;
        preparedData[3] = 68;
        preparedData[4] = 44;
        preparedData[5] = 56;
        preparedData[6] = 44;
        preparedData[7] = (byte) Integer.parseInt(year);
        preparedData[8] = (byte) Integer.parseInt(month);
        preparedData[9] = (byte) Integer.parseInt(day);
        preparedData[10] = (byte) Integer.parseInt(hour);
        preparedData[11] = (byte) Integer.parseInt(minute);
        preparedData[12] = (byte) Integer.parseInt(second);
        preparedData[13] = (byte) ((maBanTin >> 24) & 0xFF);
        preparedData[14] = (byte) ((maBanTin >> 16) & 0xFF);
        preparedData[15] = (byte) ((maBanTin >> 8) & 0xFF);
        preparedData[16] = (byte) (maBanTin & 0xFF);

        preparedData[17] = (byte) ((heSoXung >> 8) & 0xFF);
        preparedData[18] = (byte) (heSoXung & 0xFF);

        preparedData[19] = (byte) ((_giaMoCua >> 8) & 0xFF);
        preparedData[20] = (byte) (_giaMoCua & 0xFF);

        preparedData[21] = (byte) ((_soMetMoCua >> 8) & 0xFF);
        preparedData[22] = (byte) (_soMetMoCua & 0xFF);

        preparedData[23] = (byte) ((_donGiaKMNoiDo >> 8) & 0xFF);
        preparedData[24] = (byte) (_donGiaKMNoiDo & 0xFF);

        preparedData[25] = (byte) ((_buocNhayNoiDo >> 8) & 0xFF);
        preparedData[26] = (byte) (_buocNhayNoiDo & 0xFF);

        preparedData[27] = (byte) ((_giaBuocNhayNoiDo >> 8) & 0xFF);
        preparedData[28] = (byte) (_giaBuocNhayNoiDo & 0xFF);

        preparedData[29] = (byte) ((_nguongBuocNhayNoiBo1 >> 24) & 0xFF);
        preparedData[30] = (byte) ((_nguongBuocNhayNoiBo1 >> 16) & 0xFF);
        preparedData[31] = (byte) ((_nguongBuocNhayNoiBo1 >> 8) & 0xFF);
        preparedData[32] = (byte) (_nguongBuocNhayNoiBo1 & 0xFF);

        preparedData[33] = (byte) ((_donGiaTren1KmNgoaiDo >> 8) & 0xFF);
        preparedData[34] = (byte) (_donGiaTren1KmNgoaiDo & 0xFF);

        preparedData[35] = (byte) ((_buocNhayNgoaiDo1 >> 8) & 0xFF);
        preparedData[36] = (byte) (_buocNhayNgoaiDo1 & 0xFF);

        preparedData[37] = (byte) ((_giaBuocNhayNgoaiDo1 >> 8) & 0xFF);
        preparedData[38] = (byte) (_giaBuocNhayNgoaiDo1 & 0xFF);

        preparedData[39] = (byte) ((_nguongBuocNhayNgoaiDo1 >> 24) & 0xFF);
        preparedData[40] = (byte) ((_nguongBuocNhayNgoaiDo1 >> 16) & 0xFF);
        preparedData[41] = (byte) ((_nguongBuocNhayNgoaiDo1 >> 8) & 0xFF);
        preparedData[42] = (byte) (_nguongBuocNhayNgoaiDo1 & 0xFF);

        preparedData[43] = (byte) ((_donGiaTren1KmNgoaiDo2 >> 8) & 0xFF);
        preparedData[44] = (byte) (_donGiaTren1KmNgoaiDo2 & 0xFF);

        preparedData[45] = (byte) ((_buocNhayNgoaiDo2 >> 8) & 0xFF);
        preparedData[46] = (byte) (_buocNhayNgoaiDo2 & 0xFF);

        preparedData[47] = (byte) ((_giaBuocNhayNgoaiDo2 >> 8) & 0xFF);
        preparedData[48] = (byte) (_giaBuocNhayNgoaiDo2 & 0xFF);

        preparedData[49] = (byte) ((_thoiGianChoMienPhi >> 8) & 0xFF);
        preparedData[50] = (byte) (_thoiGianChoMienPhi & 0xFF);

        preparedData[51] = (byte) ((_buocNhayThoiGianCho >> 8) & 0xFF);
        preparedData[52] = (byte) (_buocNhayThoiGianCho & 0xFF);

        preparedData[53] = (byte) ((_giaBuocNhayThoiGianCho >> 8) & 0xFF);
        preparedData[54] = (byte) (_giaBuocNhayThoiGianCho & 0xFF);

        preparedData[55] = 44;
        // Called with length 56 after every other byte is set. Changing an earlier byte after this
        // line would leave the stored checksum stale.
        preparedData[56] = VindotcomUtils.checkSum(preparedData, 56);

        AppLogger.e("logupdatetaxifare", new String(preparedData), new Object[0]);

        return preparedData;
    }

    /**
     * Reads the fare id and pulse coefficient from a box reply, records whether the fare came from
     * the app, and shows a fare summary through ChatHeadService. Any exception, such as a reply
     * shorter than 19 bytes or a missing cached fare, is printed, and no message is shown.
     */
    public static void notifyTaxiFare(byte[] readBuf, DataManager dataManager, Context context) {
        try {

            // Both values are used only for display and reporting; they are never compared with
            // the values that were sent.
            String maBanTin = String.valueOf(VindotcomUtils.byteArrayToInt(new byte[]{readBuf[13], readBuf[14], readBuf[15], readBuf[16]}));
            String heSoXung = String.valueOf(VindotcomUtils.byte2ArrayToInt(new byte[]{readBuf[17], readBuf[18]}));

            String data = dataManager.getCacheDataModel().getDataUpdateTaxiFareToBox();

            UpdateFareEvent updateFareEvent = dataManager.getCacheDataModel().getTaxiFare();
            boolean isFareOnApp = false;
            // A non-empty pending update string means the fare came from the app. It is saved as
            // the app formula, a success report is sent and the device vibrates.
            if (!StringUtils.isEmpty(data)) {
                isFareOnApp = true;

                dataManager.getCacheDataModel()
                        .setDataFormulaTaxiFareOnApp(data);

                VindotcomUtils.sendUpdateMoneyTaxiFareSuccess("{maBanTin: " + maBanTin + ", heSoXung:" + heSoXung + ", giaMoCua:" + updateFareEvent.giaMoCua
                        + ", donGiaNoiDo:" + updateFareEvent.donGiaMoc2
                        + ", donGiaNgoaiDo:" + updateFareEvent.dongiaMoc3 + "}", dataManager);
                VibratorUtils.alertVibrator();
            }

            String content;
            // Province 3 uses a template with eight arguments. Every other province uses a
            // ten-argument template, chosen by whether the fare came from the app.
            if (dataManager.getCacheDataModel().getProvinceId() != 3) {
                // Metres become kilometres. soMetMoCua keeps one decimal, e.g. 1500 gives "1.5",
                // while the thresholds are rounded to whole kilometres, e.g. 30000 gives "30".
                if (isFareOnApp)
                    content = context.getString(R.string.content_update_bluetooth_success_hbx,
                            String.format(Locale.US, "%.1f", updateFareEvent.soMetMoCua / 1000.0),
                            VindotcomUtils.getFormatCurrency(updateFareEvent.giaMoCua),
                            String.format(Locale.US, "%.0f", (double) updateFareEvent.nguongKmMoc2 / 1000.0),
                            VindotcomUtils.getFormatCurrency(updateFareEvent.donGiaMoc2),
                            String.format(Locale.US, "%.0f", (double) updateFareEvent.nguongKmMoc3 / 1000.0),
                            VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc3),
                            String.format(Locale.US, "%.0f", (double) updateFareEvent.nguongKmMoc4 / 1000.0),
                            VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc4),
                            String.format(Locale.US, "%.0f", (double) updateFareEvent.nguongKmMoc4 / 1000.0),
                            VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc5));
                else
                    content = context.getString(R.string.content_taxi_fare_box_hbx,
                            String.format(Locale.US, "%.1f", updateFareEvent.soMetMoCua / 1000.0),
                            VindotcomUtils.getFormatCurrency(updateFareEvent.giaMoCua),
                            String.format(Locale.US, "%.0f", (double) updateFareEvent.nguongKmMoc2 / 1000.0),
                            VindotcomUtils.getFormatCurrency(updateFareEvent.donGiaMoc2),
                            String.format(Locale.US, "%.0f", (double) updateFareEvent.nguongKmMoc3 / 1000.0),
                            VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc3),
                            String.format(Locale.US, "%.0f", (double) updateFareEvent.nguongKmMoc4 / 1000.0),
                            VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc4),
                            String.format(Locale.US, "%.0f", (double) updateFareEvent.nguongKmMoc4 / 1000.0),
                            VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc5));
            } else {
                content = context.getString(R.string.content_update_bluetooth_success,
                        String.format(Locale.US, "%.1f", updateFareEvent.soMetMoCua / 1000.0),
                        VindotcomUtils.getFormatCurrency(updateFareEvent.giaMoCua),
                        String.format(Locale.US, "%.0f", (double) updateFareEvent.nguongKmMoc2 / 1000.0),
                        VindotcomUtils.getFormatCurrency(updateFareEvent.donGiaMoc2),
                        String.format(Locale.US, "%.0f", (double) updateFareEvent.nguongKmMoc3 / 1000.0),
                        VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc3),
                        String.format(Locale.US, "%.0f", (double) updateFareEvent.nguongKmMoc4 / 1000.0),
                        VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc4));
            }

            // The pulse-coefficient line is appended to whichever template text was chosen before
            // the service is started.
            VindotcomUtils.startService(context, ChatHeadService.newIntent(context, 2, null, content + "<br/>- Hệ số xung: " + heSoXung));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
