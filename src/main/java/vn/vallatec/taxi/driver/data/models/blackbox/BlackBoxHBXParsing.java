/*
 * Translates between the app and a black box. parsing turns each received status frame into
 * fields. saveData, called at the end of parsing, packs those fields into a SmartBoxDataStore on
 * the CacheDataModel, and the getters expose the same fields, so both reflect the most recent
 * frame. The static cmd and sendPrint methods build outgoing frames, either fixed strings or byte
 * arrays, most of which close with a checksum and two end bytes. The notify methods read other
 * incoming frames and turn them into ChatHeadService notices, EventBus log events, cache updates
 * or replies through BluetoothService.
 */
package vn.vallatec.taxi.driver.data.models.blackbox;

import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.v2.BluetoothService;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.models.CalMoneyTaxi;
import vn.vallatec.taxi.driver.data.models.SmartBoxDataStore;
import vn.vallatec.taxi.driver.data.models.events.SentLogBoxV2Event;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.ui.services.ChatHeadService;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VibratorUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/**
 * Parses frames from the black box and builds command frames for it. Parsed values are kept in
 * fields until the next parse call; the two StringBuilders are cleared before each frame's
 * text is written.
 */
public class BlackBoxHBXParsing implements BlackBoxParsing {

    /**
     * Single character taken from position 3 of the last frame starting with "TOT". It picks which
     * layout parsing reads and which record saveData builds, and it is null until the first such
     * frame.
     */
    private String status_car;
    /**
     * Result of the last completed checksum test. It stays false until a frame long enough for its
     * layout arrives, and it keeps its old value when a later frame is too short.
     */
    private boolean isCheckSumOk;
    private int speed = 0;
    /**
     * totalMoney, kmCoKhach and distanceMoney start at -1, so saveData's non-negative test fails
     * until a frame with a status other than "1" and at least 28 bytes has been parsed.
     */
    private int totalMoney = -1;
    private int kmCoKhach = -1;
    private int timeCho = 0;
    private int distanceMoney = -1;
    /**
     * waitingTimeMoney and unitPrice are int casts of the CalMoneyTaxi values, so any fraction is
     * dropped.
     */
    private int waitingTimeMoney;
    private int unitPrice;
    private String tripIdBox;
    /**
     * Holds six byte values joined with "/". The builder is final, so each frame resets it with
     * setLength(0) instead of replacing it.
     */
    private final StringBuilder timeLenXe = new StringBuilder();
    /**
     * tongKmCoKhach and tongKmKhongKhach are written only by frames with status "1"; getSumKMOnDay
     * adds them.
     */
    private int tongKmCoKhach;
    private int tongKmKhongKhach;
    /**
     * Filled from bytes 4 to 9, which sit at the same positions in both frame layouts.
     */
    private final StringBuilder timeSystem = new StringBuilder();
    /**
     * Set false for status "4" and true for any other status except "1". Frames with status "1"
     * leave it unchanged.
     */
    private boolean enableTimeWaiting;

    @Override
    public boolean isCheckSumOK() {
        return isCheckSumOk;
    }

    @Override
    public int getSpeed() {
        return speed;
    }

    @Override
    public String getStatusCard() {
        // Maps the box status to "0" or "1": "1" gives "0", and "2", "3" and "4" give "1". Any
        // other character, and a null or empty status, falls through and is returned as it stands.
        if (!StringUtils.isEmpty(status_car)) {
            if (status_car.equals("1")) {
                //KHÔNG CO KHACH
                return "0";
            } else if (status_car.equals("3")
                    || status_car.equals("2")
                    || status_car.equals("4")) {
                //CO KHACH
                return "1";
            }
        }
        return status_car;
    }

    @Override
    public boolean isEnableTimeWaiting() {
        return enableTimeWaiting;
    }

    @Override
    public String getMoney() {
        // Returns "-1" until a frame with the trip layout has been parsed.
        return String.valueOf(totalMoney);
    }

    @Override
    public String getDistance() {
        return String.valueOf(kmCoKhach);
    }

    @Override
    public int getWaitingTime() {
        return timeCho;
    }

    @Override
    public String getTimeFinish() {
        // Returns the same start-time text as getTimeStart; no separate finish time is kept.
        return timeLenXe.toString();
    }

    @Override
    public String getTimeStart() {
        return timeLenXe.toString();
    }

    @Override
    public int getWaitingTimeMoney() {
        return waitingTimeMoney;
    }

    @Override
    public int getDistanceMoney() {
        // Derived in parsing as totalMoney minus waitingTimeMoney, e.g. 25000 - 5000 = 20000.
        return distanceMoney;
    }

    @Override
    public int getUnitPrice() {
        return unitPrice;
    }

    @Override
    public String getTripIdBox() {
        // Null until the first trip-layout frame. After that it keeps its last value, even while
        // status "1" frames arrive.
        return tripIdBox;
    }

    @Override
    public void parsing(byte[] readBuf, CacheDataModel mCacheData) {
        int sumCheckSum;
        int data_count = readBuf.length;
        // The whole buffer is decoded with the platform default charset only to test the prefix
        // and read the status character. The numeric fields are then read from readBuf directly,
        // so binary values do not pass through the decoding.
        String text = new String(readBuf, 0, data_count);
        // Frames not starting with "TOT" are ignored entirely: no field changes and saveData is
        // not called. The length test keeps substring(3, 4) in range.
        if (text.startsWith("TOT") && text.length() >= 4) {
            status_car = text.substring(3, 4);
            if (!status_car.equals("1")) {
                // Status "4" turns waiting time off; "2", "3" and any other value except "1" turn
                // it on.
                enableTimeWaiting = !status_car.equals("4");
                //Frame: bytes 0..26 data, byte 27 checksum
                if (data_count >= 28) {
                    timeSystem.setLength(0);
                    // StringBuilder has no byte overload, so each byte is widened to int and
                    // printed as a signed decimal. Bytes 12, 5, 9, 8, 30, 0 give "12/5/9/8/30/0",
                    // and a byte of 0xC8 shows as "-56".
                    timeSystem.append(readBuf[4]).append("/").append(readBuf[5]).append("/").append(readBuf[6]).append("/").append(readBuf[7]).append("/").append(readBuf[8]).append("/").append(readBuf[9]);
                    // Speed is the signed byte, so readings from 128 to 255 come out negative.
                    speed = readBuf[10];
                    // This is the text getTimeStart returns, so it also becomes part of tripIdBox.
                    // The builder holds only the start time of the current frame.
                    timeLenXe.setLength(0);
                    timeLenXe.append(readBuf[11]).append("/").append(readBuf[12]).append("/").append(readBuf[13]).append("/").append(readBuf[14]).append("/").append(readBuf[15]).append("/").append(readBuf[16]);
                    // kmCoKhach and timeCho each come from four bytes, at 17..20 and 21..24,
                    // decoded by VindotcomUtils.byteArrayToInt.
                    kmCoKhach = VindotcomUtils.byteArrayToInt(new byte[]{readBuf[17], readBuf[18], readBuf[19], readBuf[20]});
                    timeCho = VindotcomUtils.byteArrayToInt(new byte[]{readBuf[21], readBuf[22], readBuf[23], readBuf[24]});
                    // The trip id joins the cached box id, the start-time text and the value of
                    // bytes 25 and 26 padded with two zero bytes. It must run after timeLenXe is
                    // filled, because getTimeStart reads that builder. With box id B01, start text
                    // 1/2/3/4/5/6 and a decoded value of 7, it reads B01_1/2/3/4/5/6_7.
                    tripIdBox = mCacheData.getBoxId() + "_" + getTimeStart() + "_" + VindotcomUtils.byte2ArrayToInt(new byte[]{readBuf[25], readBuf[26], 0, 0});
                    // Money is recomputed on the phone from distance, waiting time, the cached
                    // fare and the province; it is not read from the frame.
                    CalMoneyTaxi calMoneyTaxi = VindotcomUtils.calculatorMoneyFromDistance(kmCoKhach, timeCho, mCacheData.getTaxiFare(), mCacheData.getProvinceId());
                    unitPrice = (int) calMoneyTaxi.getPriceUnit();
                    totalMoney = (int) calMoneyTaxi.getTotalMoney();
                    waitingTimeMoney = (int) calMoneyTaxi.getWaitingTimeMoney();
                    // Because distance money is derived, totalMoney always equals distanceMoney
                    // plus waitingTimeMoney.
                    distanceMoney = totalMoney - waitingTimeMoney;
                    int checksum = VindotcomUtils.byte1ToInt(readBuf[27]);
                    sumCheckSum = 0;
                    // Sums the signed bytes 0 to 26. Masking with 0xFF keeps the low eight bits,
                    // which are the same whether the bytes are added signed or unsigned. A sum of
                    // 0x1234 passes only if byte 27 decodes to 0x34.
                    for (int m = 0; m < 27; m++) {
                        sumCheckSum += readBuf[m];
                    }
                    isCheckSumOk = (sumCheckSum & 0xFF) == checksum;
                }
            } else {
                //KHONG CO KHACH
                if (data_count >= 20) {
                    timeSystem.setLength(0);
                    timeSystem.append(readBuf[4]).append("/").append(readBuf[5]).append("/").append(readBuf[6]).append("/").append(readBuf[7]).append("/").append(readBuf[8]).append("/").append(readBuf[9]);
                    speed = readBuf[10];
                    tongKmCoKhach = VindotcomUtils.byteArrayToInt(new byte[]{readBuf[11], readBuf[12], readBuf[13], readBuf[14]});
                    tongKmKhongKhach = VindotcomUtils.byteArrayToInt(new byte[]{readBuf[15], readBuf[16], readBuf[17], readBuf[18]});
                    int checksum = VindotcomUtils.byte1ToInt(readBuf[19]);
                    sumCheckSum = 0;
                    // Same low-eight-bit sum as the trip layout, taken over bytes 0 to 18.
                    for (int m = 0; m < 19; m++) {
                        sumCheckSum += readBuf[m];
                    }
                    isCheckSumOk = (sumCheckSum & 0xFF) == checksum;
                }
            }
            // Runs for each frame starting with "TOT", after either branch, so the cache gets a
            // record built from whatever the fields now hold.
            saveData(mCacheData);
        }
    }

    /**
     * Each passing call replaces the cached record through setSmartBoxDataStore. The trip branch
     * needs non-negative money and distance plus a status of "2", "3" or "4". Status "1" frames
     * therefore always take the second branch, which carries the day totals instead of trip
     * values.
     */
    private void saveData(CacheDataModel mCacheData) {
        //Nếu không có CheckSum hoặc Checksum lỗi -> Không xử lý
        if (!isCheckSumOK()) {
            return;
        }
        SmartBoxDataStore smartBoxDataStore;
        //TH1: Có 1 trong 2 trường hợp
        //      B1: Ấn bắt đầu chuyển
        //      B2: Đang chạy trong chuyến
        if (totalMoney >= 0
                && kmCoKhach >= 0
                && (status_car.equals("3") || status_car.equals("4") || status_car.equals("2"))) {
            // Money, distance and waiting values are passed as decimal strings, and the two
            // day-total slots are left null.
            smartBoxDataStore = new SmartBoxDataStore(getStatusCard(), getTripIdBox(),
                    getTimeStart(),
                    String.valueOf(getDistanceMoney()),
                    String.valueOf(getWaitingTimeMoney()),
                    String.valueOf(totalMoney),
                    String.valueOf(kmCoKhach),
                    String.valueOf(getWaitingTime()),
                    null,
                    null,
                    speed);
        } else {
            //TH2: Hộp đen trong trạng thái chưa bật chuyến
            //      -> lưu km cho xe
            smartBoxDataStore = new SmartBoxDataStore(getStatusCard(), null,
                    null, null, null, null, null, null,
                    String.valueOf(getSumKMOnDay()), String.valueOf(tongKmCoKhach), speed);
        }
        mCacheData.setSmartBoxDataStore(smartBoxDataStore);
    }

    @Override
    public String getSumKMOnDay() {
        // Adds the two day totals as ints before converting, e.g. 1200 and 800 give "2000". Both
        // are 0 until a status "1" frame passes its length test.
        return String.valueOf(tongKmCoKhach + tongKmKhongKhach);
    }

    @Override
    public String getSumKMHavePassengerOnDay() {
        return String.valueOf(tongKmCoKhach);
    }

    @Override
    public String getSumMoneyPassengerOnDay() {
        // Returns fixed text whatever the box sends; this parser keeps no money total for the day.
        return "Không tính";
    }

    @Override
    public String getTimeSystem() {
        // Empty until a frame long enough for either layout arrives.
        return timeSystem.toString();
    }

    @Override
    public String toString() {
        // Concatenation appends each builder's current text, so timeStart and timeSys show the
        // last parsed values.
        return "{" +
                "status_car='" + status_car + '\'' +
                ", checksum=" + isCheckSumOk +
                ", speed=" + speed +
                ", money=" + totalMoney +
                ", km=" + kmCoKhach +
                ", waitingTime=" + timeCho +
                ", trip_id_box=" + tripIdBox +
                ", timeStart=" + timeLenXe +
                ", kmSum=" + tongKmCoKhach +
                ", kmSum2=" + tongKmKhongKhach +
                ", timeSys=" + timeSystem +
                '}';
    }

    /**
     * Places the command text, a checksum computed by VindotcomUtils.checkSum from the array and
     * commandLen, and two end bytes into a fixed 23-byte array. That leaves room for a name of up
     * to 16 single-byte characters (4 + 16 + 3 = 23). With a shorter name the end bytes come
     * earlier and the rest stays zero: a 6-character name fills 13 bytes and leaves 10 zero bytes.
     */
    public static byte[] cmdRenameBluetooth(String bluetoothName) {
        String command = "TOT7" + bluetoothName;
        int commandLen = command.length();
        byte[] command_data = new byte[23];
        int idx = 0;
        for (byte b : command.getBytes())
            command_data[idx++] = b;
        //Check sum
        command_data[idx++] = VindotcomUtils.checkSum(command_data, commandLen);
        command_data[idx++] = 0xD;
        command_data[idx] = 0xA;
        return command_data;
    }

    /**
     * Builds a 51-byte frame: eight fixed header bytes, the converted driver code, four
     * coordinates, money, distance, the converted hex id, a checksum and two end bytes. The fixed
     * parts take 35 bytes, so the array is filled exactly when the two converted strings together
     * hold 16 characters. Every four-byte number is written most significant byte first.
     */
    public static byte[] sendPrint(String driverCode, String driverHexId, double latFrom, double lngFrom,
                                   double latTo, double lngTo, int totalMoney, int distance) {
        byte[] bytes = new byte[51];
        bytes[0] = 0X54;
        bytes[1] = 0X4F;
        bytes[2] = 0X54;
        bytes[3] = 0X70;
        bytes[4] = 0X72;
        bytes[5] = 0X69;
        bytes[6] = 0X6E;
        bytes[7] = 0X74;
        //Driver Code
        int i = 8;
        driverCode = VindotcomUtils.convertTaxiCode6Len(driverCode);
        // Each char is cast to byte, which keeps only its low eight bits.
        for (char p : driverCode.toCharArray()) {
            bytes[i++] = (byte) p;
        }
        //LngFrom
        int tmpLoc = (int) (lngFrom * 1000000);
        bytes[i++] = (byte) ((tmpLoc >> 24) & 0xFF);
        bytes[i++] = (byte) ((tmpLoc >> 16) & 0xFF);
        bytes[i++] = (byte) ((tmpLoc >> 8) & 0xFF);
        bytes[i++] = (byte) (tmpLoc & 0xFF);
        //LatFrom
        tmpLoc = (int) (latFrom * 1000000);
        bytes[i++] = (byte) ((tmpLoc >> 24) & 0xFF);
        bytes[i++] = (byte) ((tmpLoc >> 16) & 0xFF);
        bytes[i++] = (byte) ((tmpLoc >> 8) & 0xFF);
        bytes[i++] = (byte) (tmpLoc & 0xFF);
        //LngTo
        tmpLoc = (int) (lngTo * 1000000);
        bytes[i++] = (byte) ((tmpLoc >> 24) & 0xFF);
        bytes[i++] = (byte) ((tmpLoc >> 16) & 0xFF);
        bytes[i++] = (byte) ((tmpLoc >> 8) & 0xFF);
        bytes[i++] = (byte) (tmpLoc & 0xFF);
        //LatTo
        tmpLoc = (int) (latTo * 1000000);
        bytes[i++] = (byte) ((tmpLoc >> 24) & 0xFF);
        bytes[i++] = (byte) ((tmpLoc >> 16) & 0xFF);
        bytes[i++] = (byte) ((tmpLoc >> 8) & 0xFF);
        bytes[i++] = (byte) (tmpLoc & 0xFF);
        //Total Money
        bytes[i++] = (byte) ((totalMoney >> 24) & 0xFF);
        bytes[i++] = (byte) ((totalMoney >> 16) & 0xFF);
        bytes[i++] = (byte) ((totalMoney >> 8) & 0xFF);
        bytes[i++] = (byte) (totalMoney & 0xFF);
        //Distance
        bytes[i++] = (byte) ((distance >> 24) & 0xFF);
        bytes[i++] = (byte) ((distance >> 16) & 0xFF);
        bytes[i++] = (byte) ((distance >> 8) & 0xFF);
        bytes[i++] = (byte) (distance & 0xFF);
        //Driver HexID
        driverHexId = VindotcomUtils.convertTaxiSerial10Len(driverHexId);
        for (char p : driverHexId.toCharArray()) {
            bytes[i++] = (byte) p;
        }
        //Check Sum
        bytes[i] = VindotcomUtils.checkSum(bytes, i);
        i++;
        //END
        bytes[i++] = 0xD;
        bytes[i] = 0xA;
        return bytes;
    }

    /**
     * Joins the receipt fields in parameter order after the "TOTprint#$" start. Each field except
     * logoId is followed by the "#$" separator, and string concatenation turns a null argument
     * into the text "null".
     */
    public static byte[] sendPrintTaxi(
            String merchantName,  //tên doanh nghiệp
            String merchantPhone, //SĐT
            String merchantTax, //MST
            String tripId,  //mã chuyến
            String tripDate,  //ngày vào ca
            String startAddress, //địa chỉ điểm lên xe
            String startTime,  //thời gian lên xe
            String endAddress, //địa chỉ điểm xuống xe
            String endTime, //thời gian xuống xe
            String distance, //cự ly
            String customerName, //tên khách hàng
            String driverName, //tên lái xế
            String driverCode,  //mã lái xế
            String taxiSerial,  //số HD (thứ tự trong ca của lần in hóa đơn đó với lái xế
            String taxiCode,  //biển số xe
            String moneyEstimate, //cước km
            String moneySurcharge,  //cước phụ thu
            String moneyTip,  //tiền tip
            String moneyPromotion,  //thưởng trong ca
            String moneyVoucher,  //tiền voucher
            String moneyFinal,  //tổng tiền
            String paymentMethodName, //PTTT
            //
            String companyName, //tên công ty
            String companyAddress, //địa chỉ công ty
            String companyHotline, //hotline
            String logoId) {
        //define type
        //TOTprint
        String cmd_print_text = "TOTprint#$";
        //Main Infor
        cmd_print_text += merchantName + "#$";
        cmd_print_text += merchantPhone + "#$";
        cmd_print_text += merchantTax + "#$";
        cmd_print_text += tripId + "#$";
        cmd_print_text += tripDate + "#$";
        //Infor Start and End
        cmd_print_text += startAddress + "#$";
        cmd_print_text += startTime + "#$";
        cmd_print_text += endAddress + "#$";
        cmd_print_text += endTime + "#$";
        cmd_print_text += distance + "#$";
        cmd_print_text += customerName + "#$";
        //Minor Info
        cmd_print_text += driverName + "#$";
        cmd_print_text += driverCode + "#$";
        cmd_print_text += taxiSerial + "#$";
        cmd_print_text += taxiCode + "#$";
        //Money Info
        cmd_print_text += moneyEstimate + "#$";
        cmd_print_text += moneySurcharge + "#$";
        cmd_print_text += moneyTip + "#$";
        cmd_print_text += moneyPromotion + "#$";
        cmd_print_text += moneyVoucher + "#$";
        cmd_print_text += moneyFinal + "#$";
        //Payment TYpe
        cmd_print_text += paymentMethodName + "#$";
        //Footer
        cmd_print_text += companyName + "#$";
        cmd_print_text += companyAddress + "#$";
        cmd_print_text += companyHotline + "#$";
        //logo id
        cmd_print_text += logoId + "";
        try {
            // Frame length is counted in UTF-8 bytes, not characters. Letters with Vietnamese
            // diacritics take two or three bytes each, so a 100-character text can need more than
            // 100 bytes.
            byte[] messageBytes = cmd_print_text.getBytes("UTF-8");
            int msgLen = messageBytes.length;
            int len = 3;
            // msgLen + 4 leaves room for exactly the four end bytes written below.
            byte[] sendMessageData = new byte[msgLen + len + 1];
            int idx = 0;
            for (byte b : messageBytes)
                sendMessageData[idx++] = b;
            //add end
            sendMessageData[idx++] = 0x23;
            sendMessageData[idx++] = 0x23;
            sendMessageData[idx++] = 0xD;
            sendMessageData[idx] = 0xA;
            return sendMessageData;
        } catch (Exception e) {
            // On an encoding error the caller gets null instead of a frame.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same framing as sendPrintTaxi, with "TOTprintshift#$" as the start. The shift
     * totals, footer, ids and logo id follow in parameter order, and every field but logoId is
     * followed by "#$".
     */
    public static byte[] sendPrintShiftOff(
            String merchantName,  //tên doanh nghiệp
            String merchantPhone, //SĐT
            String merchantTax,  //MST
            //
            String taxiCode,  //biển số xe
            String driverCode, //mã lái xế
            //
            String startWorkTime, //thời gian vào ca
            String endWorkTime,  //thời gian tan ca
            //
            String totalTrip,  //tổng chuyến
            String totalTripMCC,  //tổng chuyến MCC
            String totalTripDTT,  //tổng chuyến DTT
            String totalMoneyTrip,  //tổng tiền chuyến
            //
            String totalMoneyTip,  //tổng tiền tip
            String totalMoneySurcharge,  //cước phụ thu
            String totalMoneyPromo,  //thưởng trong ca
            String totalMoneyVoucher,  //tiền voucher
            String totalMoney, //tổng tiền
            String totalDisconnectBle, //số lần ngắt bluetooth
            //
            String companyName, //tên công ty
            String companyAddress, //địa chỉ công ty
            String companyHotline, //hotline
            //
            String idCa,  //mã giờ
            String idIn,  //mã số lần in
            //
            String total_distance_passenger,  //tổng km có khách
            String total_print_bill,  //số lần in hóa đơn
            //logo id
            String logoId) {
        //define type
        //TOTprintshift
        String cmd_print_text = "TOTprintshift#$";
        //Main Infor
        cmd_print_text += merchantName + "#$";
        cmd_print_text += merchantPhone + "#$";
        cmd_print_text += merchantTax + "#$";
        //Minor Info
        cmd_print_text += taxiCode + "#$";
        cmd_print_text += driverCode + "#$";
        //Infor Start and End
        cmd_print_text += startWorkTime + "#$";
        cmd_print_text += endWorkTime + "#$";
        //GSP
        cmd_print_text += totalTrip + "#$";
        cmd_print_text += totalTripMCC + "#$";
        cmd_print_text += totalTripDTT + "#$";
        cmd_print_text += totalMoneyTrip + "#$";
        //Money Info
        cmd_print_text += totalMoneyTip + "#$";
        cmd_print_text += totalMoneySurcharge + "#$";
        cmd_print_text += totalMoneyPromo + "#$";
        cmd_print_text += totalMoneyVoucher + "#$";
        cmd_print_text += totalMoney + "#$";
        //bluetooth
        cmd_print_text += totalDisconnectBle + "#$";
        //Footer
        cmd_print_text += companyName + "#$";
        cmd_print_text += companyAddress + "#$";
        cmd_print_text += companyHotline + "#$";
        //ID CA
        cmd_print_text += idCa + "#$";
        cmd_print_text += idIn + "#$";
        //
        cmd_print_text += total_distance_passenger + "#$";
        cmd_print_text += total_print_bill + "#$";
        //logo id
        cmd_print_text += logoId + "";
        try {
            // Length is again the UTF-8 byte count plus the four end bytes.
            byte[] messageBytes = cmd_print_text.getBytes("UTF-8");
            int msgLen = messageBytes.length;
            int len = 3;
            byte[] sendMessageData = new byte[msgLen + len + 1];
            int idx = 0;
            for (byte b : messageBytes)
                sendMessageData[idx++] = b;
            //add end
            sendMessageData[idx++] = 0x23;
            sendMessageData[idx++] = 0x23;
            sendMessageData[idx++] = 0xD;
            sendMessageData[idx] = 0xA;
            return sendMessageData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the two longer print frames, the last field here is followed by "#$". Id 12 gives the
     * text "TOTprintshiftoff#$12#$" ahead of the four end bytes.
     */
    public static byte[] sendPrintConfirmShiftOff(String idIn) {
        //define type
        //TOTprintshiftoff
        String cmd_print_text = "TOTprintshiftoff#$" + idIn + "#$";
        try {
            byte[] messageBytes = cmd_print_text.getBytes("UTF-8");
            int msgLen = messageBytes.length;
            int len = 3;
            byte[] sendMessageData = new byte[msgLen + len + 1];
            int idx = 0;
            for (byte b : messageBytes)
                sendMessageData[idx++] = b;
            //add end
            sendMessageData[idx++] = 0x23;
            sendMessageData[idx++] = 0x23;
            sendMessageData[idx++] = 0xD;
            sendMessageData[idx] = 0xA;
            return sendMessageData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a 21-byte frame: three prefix bytes, one command byte and six one-byte date and time
     * fields from the calendar. Then come the low 32 bits of messageId and heSoXung, each most
     * significant byte first, a checksum at index 18 and two end bytes. notifyTaxiFare reads
     * messageId and heSoXung back from the same offsets, 10 and 14.
     */
    public static byte[] cmdUpdateTaxiFare(Calendar calendar, long messageId, int heSoXung) {
        // The "yy" pattern yields the last two digits of the year, so the parsed value is 0 to 99
        // and fits in one byte.
        String yy = new SimpleDateFormat("yy", Locale.US).format(calendar.getTime());
        // Calendar.MONTH counts from zero, hence the added one.
        int MM = calendar.get(Calendar.MONTH) + 1;
        int dd = calendar.get(Calendar.DAY_OF_MONTH);
        int HH = calendar.get(Calendar.HOUR_OF_DAY);
        int mm = calendar.get(Calendar.MINUTE);
        int ss = calendar.get(Calendar.SECOND);
        byte data[] = new byte[21];
        //TOT
        data[0] = 0x54;
        data[1] = 0x4F;
        data[2] = 0x54;
        //CMD
        data[3] = 0x38;
        //year
        data[4] = (byte) Integer.parseInt(yy);
        //MM/dd
        data[5] = (byte) MM;
        data[6] = (byte) dd;
        data[7] = (byte) HH;
        //mm/ss
        data[8] = (byte) mm;
        data[9] = (byte) ss;
        // Only the low 32 bits of the long id are sent; higher bits are dropped.
        data[10] = (byte) (messageId >> 24 & 0xFF);
        data[11] = (byte) (messageId >> 16 & 0xFF);
        data[12] = (byte) (messageId >> 8 & 0xFF);
        data[13] = (byte) (messageId & 0xFF);
        //HeSoXung
        data[14] = (byte) (heSoXung >> 24 & 0xff);
        data[15] = (byte) (heSoXung >> 16 & 0xff);
        data[16] = (byte) (heSoXung >> 8 & 0xff);
        data[17] = (byte) (heSoXung & 0xff);
        //Check sum
        data[18] = VindotcomUtils.checkSum(data, 18);
        //END
        data[19] = 0xD;
        data[20] = 0xA;
        return data;
    }

    /**
     * Uses the same time layout as cmdUpdateTaxiFare, in a 13-byte frame with its own command byte
     * and no id or coefficient. The checksum sits at index 10, right after the time fields.
     */
    public static byte[] cmdUpdateTime(Calendar calendar) {
        String yy = new SimpleDateFormat("yy", Locale.US).format(calendar.getTime());
        int MM = calendar.get(Calendar.MONTH) + 1;
        int dd = calendar.get(Calendar.DAY_OF_MONTH);
        int HH = calendar.get(Calendar.HOUR_OF_DAY);
        int mm = calendar.get(Calendar.MINUTE);
        int ss = calendar.get(Calendar.SECOND);
        byte data[] = new byte[13];
        //TOT
        data[0] = 0x54;
        data[1] = 0x4F;
        data[2] = 0x54;
        //CMD
        data[3] = 0x36;
        //year
        data[4] = (byte) Integer.parseInt(yy);
        //MM/dd
        data[5] = (byte) MM;
        data[6] = (byte) dd;
        data[7] = (byte) HH;
        //mm/ss
        data[8] = (byte) mm;
        data[9] = (byte) ss;
        //Check sum
        data[10] = VindotcomUtils.checkSum(data, 10);
        //END
        data[11] = 0xD;
        data[12] = 0xA;
        return data;
    }

    /**
     * Each argument is cast to one byte, keeping its low eight bits, so values above 255 wrap: 300
     * is sent as 44.
     */
    public static byte[] cmdSettingUnlockBox(int activate, int startTime, int finishTime) {
        byte data[] = new byte[13];
        //TOT
        data[0] = 0x54;
        data[1] = 0x4F;
        data[2] = 0x54;
        //lock
        data[3] = 0x6C;
        data[4] = 0x6F;
        data[5] = 0x63;
        data[6] = 0x6B;
        //activate
        data[7] = (byte) activate;
        data[8] = (byte) startTime;
        data[9] = (byte) finishTime;
        //Check sum
        data[10] = VindotcomUtils.checkSum(data, 10);
        //END
        data[11] = 0xD;
        data[12] = 0xA;
        return data;
    }

    /**
     * Money goes into bytes 9..12, most significant byte first, so 150000 is written as 00 02 49
     * F0.
     */
    public static byte[] cmdReadAmount(int money) {
        byte data[] = new byte[16];
        //TOT
        data[0] = 0x54;
        data[1] = 0x4F;
        data[2] = 0x54;
        //amount
        data[3] = 0x61;
        data[4] = 0x6d;
        data[5] = 0x6f;
        data[6] = 0x75;
        data[7] = 0x6e;
        data[8] = 0x74;
        //Money
        data[9] = (byte) (money >> 24 & 0xFF);
        data[10] = (byte) (money >> 16 & 0xFF);
        data[11] = (byte) (money >> 8 & 0xFF);
        data[12] = (byte) (money & 0xFF);
        //Check sum
        data[13] = VindotcomUtils.checkSum(data, 13);
        //END
        data[14] = 0xD;
        data[15] = 0xA;
        return data;
    }

    /**
     * The 18-byte minimum covers offset 17, the highest one read. If the cache holds a non-empty
     * update text, it is saved as the app formula and a success report with the message id,
     * coefficient and three fare values is sent. The phone then vibrates and the success string is
     * shown; otherwise the box-fare string is shown. Both strings receive the same ten arguments.
     */
    public static void notifyTaxiFare(byte[] readBuf, DataManager mDataManager, Context context) {
        if (readBuf == null || readBuf.length < 18) {
            return;
        }
        // Reads the coefficient and message id from the offsets where cmdUpdateTaxiFare writes
        // them.
        int heSoXung = VindotcomUtils.byteArrayToInt(new byte[]{readBuf[14], readBuf[15], readBuf[16], readBuf[17]});
        int messageId = VindotcomUtils.byteArrayToInt(new byte[]{readBuf[10], readBuf[11], readBuf[12], readBuf[13]});
        try {
            String messageStored = mDataManager.getCacheDataModel().getDataUpdateTaxiFareToBox();
            UpdateFareEvent fareObj = mDataManager.getCacheDataModel().getTaxiFare();
            String message;
            if (!StringUtils.isEmpty(messageStored)) {
                //Lưu lại đơn giá taxi
                mDataManager.getCacheDataModel().setDataFormulaTaxiFareOnApp(messageStored);
                String content = "{" +
                        "maBanTin: " + messageId +
                        ", heSoXung:" + heSoXung +
                        ", giaMoCua:" + fareObj.giaMoCua +
                        ", donGiaNoiDo:" + fareObj.donGiaMoc2 +
                        ", donGiaNgoaiDo:" + fareObj.dongiaMoc3 + "" +
                        "}";
                VindotcomUtils.sendUpdateMoneyTaxiFareSuccess(content, mDataManager);
                VibratorUtils.alertVibrator();
                // Distance values are divided by 1000.0. The first is printed with one decimal and
                // the rest with none, rounding half up, so 800 shows as "0.8" and 2500 as "3".
                message = context.getString(R.string.content_update_bluetooth_success_hbx,
                        String.format(Locale.US, "%.1f", Double.valueOf(fareObj.soMetMoCua / 1000.0)),
                        VindotcomUtils.getFormatCurrency(fareObj.giaMoCua),
                        String.format(Locale.US, "%.0f", Double.valueOf(fareObj.nguongKmMoc2 / 1000.0)),
                        VindotcomUtils.getFormatCurrency(fareObj.donGiaMoc2),
                        String.format(Locale.US, "%.0f", Double.valueOf(fareObj.nguongKmMoc3 / 1000.0)),
                        VindotcomUtils.getFormatCurrency(fareObj.dongiaMoc3),
                        String.format(Locale.US, "%.0f", Double.valueOf(fareObj.nguongKmMoc4 / 1000.0)),
                        VindotcomUtils.getFormatCurrency(fareObj.dongiaMoc4),
                        String.format(Locale.US, "%.0f", Double.valueOf(fareObj.nguongKmMoc4 / 1000.0)),
                        VindotcomUtils.getFormatCurrency(fareObj.dongiaMoc5));
            } else {
                message = context.getString(R.string.content_taxi_fare_box_hbx,
                        String.format(Locale.US, "%.1f", Double.valueOf(fareObj.soMetMoCua / 1000.0)),
                        VindotcomUtils.getFormatCurrency(fareObj.giaMoCua),
                        String.format(Locale.US, "%.0f", Double.valueOf(fareObj.nguongKmMoc2 / 1000.0)),
                        VindotcomUtils.getFormatCurrency(fareObj.donGiaMoc2),
                        String.format(Locale.US, "%.0f", Double.valueOf(fareObj.nguongKmMoc3 / 1000.0)),
                        VindotcomUtils.getFormatCurrency(fareObj.dongiaMoc3),
                        String.format(Locale.US, "%.0f", Double.valueOf(fareObj.nguongKmMoc4 / 1000.0)),
                        VindotcomUtils.getFormatCurrency(fareObj.dongiaMoc4),
                        String.format(Locale.US, "%.0f", Double.valueOf(fareObj.nguongKmMoc4 / 1000.0)),
                        VindotcomUtils.getFormatCurrency(fareObj.dongiaMoc5));
            }
            // The coefficient is appended after an HTML line break, and the notice is shown
            // through ChatHeadService.
            Intent notifyIntend = ChatHeadService.newIntent(context,
                    2,
                    null,
                    message + "<br/>- Hệ số xung: " + heSoXung);
            VindotcomUtils.startService(context, notifyIntend);
        } catch (Exception e) {
            // Any exception in the block, including one from a null fare in the cache, is printed
            // and stops the method before the notice is started.
            e.printStackTrace();
        }
    }

    /**
     * Forwards the raw message as an end-time event on the default EventBus; nothing is parsed
     * here.
     */
    public static void updateEndTime(String readMessage) {
        EventBus.getDefault().post(SentLogBoxV2Event.genericUpdateEndTime(readMessage));
    }

    /**
     * Bytes 26 to 29 hold one flag per sensor, with zero marking a fault, and a buffer shorter
     * than 30 bytes is ignored. Flags 0, 1, 1, 0 yield lines for IR1 and IR4, shown as a notice
     * and posted as an error event. When all four are non-zero nothing happens.
     */
    public static void notifyCheckIR(byte[] readBuf, Context context) {
        if (readBuf == null || readBuf.length < 30) {
            return;
        }
        boolean ir1, ir2, ir3, ir4;
        ir1 = readBuf[26] != 0;
        ir2 = readBuf[27] != 0;
        ir3 = readBuf[28] != 0;
        ir4 = readBuf[29] != 0;
        String message = "";
        if (!ir1) {
            message += "IR1: Lỗi<br/>";
        }
        if (!ir2) {
            message += "IR2: Lỗi<br/>";
        }
        if (!ir3) {
            message += "IR3: Lỗi<br/>";
        }
        if (!ir4) {
            message += "IR4: Lỗi<br/>";
        }
        //Có lỗi -> thông báo và gửi log
        if (!StringUtils.isEmpty(message)) {
            Intent notifyIntend = ChatHeadService.newIntent(context,
                    2,
                    null,
                    message);
            VindotcomUtils.startService(context, notifyIntend);
            EventBus.getDefault().post(SentLogBoxV2Event.genericBoxError(message));
        }
    }

    /**
     * Dispatches on the code in byte 4, read as a signed byte. Codes 3 and 4 need 17 bytes to read
     * two six-field times from bytes 5..10 and 11..16, post a log event and send an acknowledgment
     * string. Code 5 only acknowledges. Codes 49 and 50 set a text that is posted as an error
     * event and shown as a notice. Any other code does nothing.
     */
    public static void notifyError(byte[] bytes, int data_count, Context context, BluetoothService mBluetoothService) {
        String message;
        if (bytes == null || bytes.length < 5) {
            return;
        }
        switch ((int) bytes[4]) {
            case 3:
                //Phát hiện mất nguồn
                if (bytes.length < 17) {
                    message = null;
                    break;
                }
                int day = bytes[5];
                int month = bytes[6];
                int year = bytes[7];
                int hour = bytes[8];
                int minute = bytes[9];
                int second = bytes[10];
                // Fields are joined as signed decimals, e.g. bytes 1, 2, 3, 9, 30, 0 give
                // "1/2/3/9/30/0".
                String startTime = day + "/" + month + "/" + year + "/" + hour + "/" + minute + "/" + second;

                day = bytes[11];
                month = bytes[12];
                year = bytes[13];
                hour = bytes[14];
                minute = bytes[15];
                second = bytes[16];
                String finishTime = day + "/" + month + "/" + year + "/" + hour + "/" + minute + "/" + second;
                SentLogBoxV2Event startEvent = SentLogBoxV2Event.genericBoxPowerLoss(startTime, finishTime);
                // The event is posted only when the factory returns non-null; the acknowledgment
                // is sent either way.
                if (startEvent != null)
                    EventBus.getDefault().post(startEvent);
                //Send
                mBluetoothService.sendData("TOTE3#\r\n");
                message = null;
                break;
            case 4:
                //Phát hiện mất kết nối
                if (bytes.length < 17) {
                    message = null;
                    break;
                }
                // Same six-field layout as code 3, but here the acknowledgment goes out before the
                // event is posted.
                String startTimeDisconnect = (int) bytes[5] + "/" + (int) bytes[6] + "/" + (int) bytes[7] + "/" + (int) bytes[8] + "/" + (int) bytes[9] + "/" + (int) bytes[10];
                String finishTimeDisconnect = (int) bytes[11] + "/" + (int) bytes[12] + "/" + (int) bytes[13] + "/" + (int) bytes[14] + "/" + (int) bytes[15] + "/" + (int) bytes[16];
                //Send
                mBluetoothService.sendData("TOTE4#\r\n");

                SentLogBoxV2Event disconEvent = SentLogBoxV2Event.genericBoxDisconnect(startTimeDisconnect, finishTimeDisconnect);
                if (disconEvent != null)
                    EventBus.getDefault().post(disconEvent);
                message = null;
                break;
            case 5:
                //Phát hiện cảm biến IR bị đứt
                mBluetoothService.sendData("TOTE5#\r\n");
                message = null;
                break;
            case 49:
                //Phát sinh phiên ko hợp lệ
                message = "Xe đang chạy không thể kết thúc chuyến!";
                EventBus.getDefault().post(SentLogBoxV2Event.genericBoxError(message));
                break;
            case 50:
                message = "Cảnh báo: SmartBox đã mất nguồn quá 3 lần/ngày.";
                EventBus.getDefault().post(SentLogBoxV2Event.genericBoxError(message));
                break;
            default:
                message = null;
                break;
        }
        // Only codes 49 and 50 reach this point with a non-null message.
        if (message != null) {
            Intent notifyIntend = ChatHeadService.newIntent(context,
                    2,
                    null,
                    message);
            VindotcomUtils.startService(context, notifyIntend);
        }
    }

    /**
     * Stores up to the first 29 bytes as the firmware version text, decoded with the platform
     * default charset. A 12-byte reply is stored whole, and a 40-byte one is cut to 29 bytes.
     */
    public static void notifyFirmware(byte[] readBuf, Context context, DataManager mDataManager) {
        if (readBuf == null) {
            return;
        }
        String path = new String(Arrays.copyOfRange(readBuf, 0, Math.min(29, readBuf.length)));
        mDataManager.getCacheDataModel().setBoxFWVersion(path);
    }

    /**
     * The string commands from here on each end with "#\r\n" and are returned as text rather than
     * byte arrays.
     */
    public static String cmdBoxVersion() {
        return "TOTfirmware?#\r\n";
    }

    public static String cmdCheckConnect() {
        return "TOTappconnect#\r\n";
    }

    public static String cmdCheckIR() {
        return "TOTircheck#\r\n";
    }

    public static String cmdDocGiaCuocDongHo() {
        return "TOT9#\r\n";
    }

    /**
     * ignorePeriod true returns the on command; false returns the off command.
     */
    public static String cmdEnableTimeWaiting(boolean ignorePeriod) {
        if (ignorePeriod) {
            return "TOTon#\r\n";
        } else {
            //Default
            return "TOToff#\r\n";
        }
    }

    public static String cmdEndTrip() {
        return "TOT5#\r\n";
    }

    public static String cmdGetBoxId() {
        return "TOTboxID#\r\n";
    }

    public static String cmdGetEndTimeTrip() {
        return "TOTendTime#\r\n";
    }

    public static String cmdStartTrip() {
        return "TOT2#\r\n";
    }

    public static String cmdUnlockBox() {
        return "TOTopenapp#\r\n";
    }
}
