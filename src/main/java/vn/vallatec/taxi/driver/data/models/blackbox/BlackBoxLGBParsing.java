/*
 * Decodes XOR-masked meter frames of 12, 24 or 43 bytes, one call per frame, and pushes the
 * decoded values into the cache. Each byte is unmasked with a key rebuilt from the frame's first
 * two bytes. A run of marker bytes then resets a position counter, and the counter value decides
 * which field a byte feeds. 24-byte frames carry start time, distance, fare and a status bit;
 * 43-byte frames carry daily totals and a status bit. The counter, marker state and partial field
 * buffers live in fields, so they carry from one call to the next.
 */
package vn.vallatec.taxi.driver.data.models.blackbox;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.models.SmartBoxDataStore;
import vn.vallatec.taxi.driver.utils.BCD;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class BlackBoxLGBParsing implements BlackBoxParsing {

    /**
     * Status string: "1", "0", two spaces, or null before any status has been decoded.
     */
    private String status_car;
    public String money;
    public String distance = "";
    private String timeStart = "";

    /**
     * Scratch buffers for fields that span several frame bytes; each is emptied only when the last
     * byte of its group is reached.
     */
    private final StringBuffer tien = new StringBuffer();
    private final StringBuffer km = new StringBuffer();
    private final StringBuffer start = new StringBuffer();

    BlackBoxLGBParsing() {
    }

    /**
     * Expands bytes into a most-significant-bit-first string of 0 and 1, eight characters per
     * byte. Bit i is tested by shifting its byte left i mod 8 and masking 0x80; e.g. 0x03 gives
     * 00000011.
     */
    private String toBinary(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * Byte.SIZE);
        for (int i = 0; i < Byte.SIZE * bytes.length; i++)
            sb.append((bytes[i / Byte.SIZE] << i % Byte.SIZE & 0x80) == 0 ? '0' : '1');
        return sb.toString();
    }

    /**
     * Position counter: a 0x53 marker sets it to 0 and the same byte bumps it to 1, so a byte at
     * Flag n sits n-1 places after the marker. It grows by one per byte whenever it is not -1,
     * even across frames. -1, set once the 24-byte fare is read, freezes it until the next marker.
     */
    private int Flag = 0;

    private boolean isStart = false;

    private int tem_key = 0;
    /**
     * Persisting XOR key; it is derived from bytes 0 and 1 at the start of each decoded frame, and
     * the key is kept for later frames.
     */
    private int key = 0xA3;

    @Override
    public void parsing(byte[] _readBuf, CacheDataModel cache) {
        int len = _readBuf.length;
        // Only these three sizes are decoded; any other length skips the loop but still runs the
        // status fallback and saveData with values kept from earlier frames.
        if (len == 12 || len == 24 || len == 43) {
            int giaTriGui = 0;
            for (int i = 0; i < len; i++) {

                int number = _readBuf[i] & 0xFF;
                if (i == 0) {
                    // First guess: the key that turns byte 0 into 0x47, since x ^ 0x47 ^ x equals
                    // 0x47.
                    tem_key = 0x47 ^ number;
                    giaTriGui = number;
                }

                // derive the XOR key from bytes 0 and 1 of each frame
                if (i == 0) {
                    // The guess is kept only if it also decodes byte 1 to 0x50; otherwise the key
                    // becomes the one that decodes byte 0 to 0x4C. Example: bytes 0xE4, 0xF3 give
                    // guess 0xA3, and 0xF3 ^ 0x50 is also 0xA3, so 0xA3 is used.
                    if (tem_key != (0x50 ^ (_readBuf[1] & 0xFF))) {
                        tem_key = giaTriGui ^ 0x4C;
                    }
                    // The key is set while handling byte 0, before any byte is unmasked, so every
                    // byte of the frame, byte 0 included, uses it.
                    key = tem_key;
                }
                number = number ^ key;

                // isStart tracks a run of marker bytes: 0x47 always starts it, 0x50 and 0x53 only
                // continue it, and any other byte ends it. A 0x53 that continues a run resets
                // Flag, so the following bytes are counted from it.
                if (number == 0x47) {//G
                    isStart = true;

                } else if (isStart && number == 0x50) { //P
                    isStart = true;

                } else if (isStart && number == 0x53) {//S

                    isStart = true;
                    Flag = 0;
                } else {
                    isStart = false;
                }
                //-----------Khoi tao co=0 bat dau---------------------
                if (Flag > -1) Flag++;

                //diem keo met
                if (Flag == 21 && len == 24) {
                    // Third fare byte: the digits from Flag 19 and 20 are already in tien, so this
                    // byte's digits plus a literal 00 complete the fare; e.g. digit strings 01,
                    // 23, 45 give 01234500. Flag -1 then stops counting for the rest of the frame.
                    byte[] data = new byte[]{(byte) number};
                    String digits = BCD.BCDtoString(data);
                    tien.append(digits).append("00");
                    money = tien.toString();
                    tien.delete(0, tien.length());
                    Flag = -1;
                    isStart = false;

                }

                // Fare digits build up in byte order 19, 20, 21 although the checks are written in
                // reverse; each byte matches only one check, because Flag changes once per byte.
                if (Flag == 20 && len == 24) {
                    byte[] data = new byte[]{(byte) number};
                    String digits = BCD.BCDtoString(data);
                    tien.append(digits);
                }

                if (Flag == 19 && len == 24) {
                    byte[] data = new byte[]{(byte) number};
                    String digits = BCD.BCDtoString(data);
                    tien.append(digits);
                }

                //quang duong
                if (Flag == 16) {
                    // Distance in 24-byte frames: Flag 14 appends the byte as unpadded hex, Flag
                    // 15 as two-digit hex, and Flag 16 appends a comma and its BCD digits, then
                    // publishes. Example: 0x01, 0x23 and then digits 45 give 123,45.
                    byte[] data = new byte[]{(byte) number};
                    if (len == 24) {
                        km.append(",").append(BCD.BCDtoString(data));
                        distance = km.toString();
                        km.delete(0, km.length());

                    }
                }

                if (Flag == 15) {
                    if (len == 24) {
                        km.append(String.format("%02x", number));
                    }
                }

                if (Flag == 14) {
                    if (len == 24) {
                        km.append(Integer.toHexString(number));
                    }
                }

                //lay thoi gian bat dau
                if (Flag == 13) {
                    // Start time: bytes at Flag 10 to 13 are each appended as the two-digit
                    // decimal of the decoded value, not as BCD, so 8, 30, 5, 12 give 08300512.
                    // timeStart is set on the fourth byte.
                    if (len == 24) {
                        start.append(String.format("%02d", number));
                        timeStart = start.toString();
                        start.delete(0, start.length());

                    }
                }
                if (Flag == 12) {
                    if (len == 24) {
                        start.append(String.format("%02d", number));
                    }
                }

                if (Flag == 11) {
                    if (len == 24) {
                        start.append(String.format("%02d", number));
                    }
                }

                if (Flag == 10) {
                    if (len == 24) {
                        start.append(String.format("%02d", number));
                    }
                }


                //tinh trang cha khach
                if (Flag == 7) {
                    // A single byte always expands to eight characters, so indexes 6 and 7 are its
                    // two lowest bits. Either bit set gives status 1, but only in a 24-byte frame.
                    // Both clear gives 0, but only in a 12- or 43-byte frame. Other pairings leave
                    // status_car as it was; e.g. 0x02 in a 24-byte frame gives 1.
                    String x = toBinary(new byte[]{(byte) number});
                    if (x.length() == 8) {
                        if (x.charAt(6) == '1' || x.charAt(7) == '1') {
                            if (len == 24) {
                                status_car = "1";
                            }
                        } else {
                            if (len == 12 || len == 43)
                                status_car = "0";
                        }
                    } else {
                        break;
                    }
                }


                //----------------Get tong km chay----------------
                if (Flag == 17) {
                    // Daily distance in 43-byte frames: the BCD digits of Flag 14 to 17 are joined
                    // in order and published at 17.
                    byte[] data = new byte[]{(byte) number};
                    String digits = BCD.BCDtoString(data);
                    if (len == 43) {
                        tongKMChayBuffer.append(digits);
                        tongKMChay = tongKMChayBuffer.toString();
                        tongKMChayBuffer.delete(0, tongKMChayBuffer.length());
                    }
                }

                if (Flag == 16) {
                    byte[] data = new byte[]{(byte) number};
                    String digits = BCD.BCDtoString(data);
                    if (len == 43) {
                        tongKMChayBuffer.append(digits);
                    }
                }

                if (Flag == 15) {
                    byte[] data = new byte[]{(byte) number};
                    String digits = BCD.BCDtoString(data);
                    if (len == 43) {
                        tongKMChayBuffer.append(digits);
                    }
                }

                if (Flag == 14) {
                    byte[] data = new byte[]{(byte) number};
                    String digits = BCD.BCDtoString(data);
                    if (len == 43) {
                        tongKMChayBuffer.append(digits);
                    }
                }

                //----------------Get tong km co khach----------------
                if (Flag == 21) {
                    // Daily distance with passenger in 43-byte frames: Flag 18 to 21, published at
                    // 21.
                    byte[] data = new byte[]{(byte) number};
                    String digits = BCD.BCDtoString(data);
                    if (len == 43) {
                        tongKMCoKhachBuffer.append(digits);
                        tongKMCoKhach = tongKMCoKhachBuffer.toString();
                        tongKMCoKhachBuffer.delete(0, tongKMCoKhachBuffer.length());
                    }
                }

                if (Flag == 20) {
                    byte[] data = new byte[]{(byte) number};
                    String digits = BCD.BCDtoString(data);
                    if (len == 43) {
                        tongKMCoKhachBuffer.append(digits);
                    }
                }

                if (Flag == 19) {
                    byte[] data = new byte[]{(byte) number};
                    String digits = BCD.BCDtoString(data);
                    if (len == 43) {
                        tongKMCoKhachBuffer.append(digits);
                    }
                }

                if (Flag == 18) {
                    byte[] data = new byte[]{(byte) number};
                    String digits = BCD.BCDtoString(data);
                    if (len == 43) {
                        tongKMCoKhachBuffer.append(digits);
                    }
                }


                //----------------Get tong tien----------------
                if (Flag == 27) {
                    // Daily money in 43-byte frames: Flag 24 to 27, published at 27; bytes at Flag
                    // 22 and 23 feed no field.
                    byte[] data = new byte[]{(byte) number};
                    String digits = BCD.BCDtoString(data);
                    if (len == 43) {
                        tongTienBuffer.append(digits);
                        tongTien = tongTienBuffer.toString();
                        tongTienBuffer.delete(0, tongTienBuffer.length());
                    }
                }

                if (Flag == 26) {
                    byte[] data = new byte[]{(byte) number};
                    String digits = BCD.BCDtoString(data);
                    if (len == 43) {
                        tongTienBuffer.append(digits);
                    }
                }

                if (Flag == 25) {
                    byte[] data = new byte[]{(byte) number};
                    String digits = BCD.BCDtoString(data);
                    if (len == 43) {
                        tongTienBuffer.append(digits);
                    }
                }

                if (Flag == 24) {
                    byte[] data = new byte[]{(byte) number};
                    String digits = BCD.BCDtoString(data);
                    if (len == 43) {
                        tongTienBuffer.append(digits);
                    }
                }
            }
        }
        // If no status has been decoded, 12- and 43-byte frames fall back to a two-space status so
        // that saveData publishes; a 24-byte frame without a status saves nothing.
        if (StringUtils.isEmpty(status_car)) {
            if (len == 12 || len == 43)
                status_car = "  ";
        }
        saveData(cache);
    }

    /**
     * Publishes only once a status exists. Status 1 stores start time, fare and trip distance; any
     * other status stores daily money and daily distance with passenger. The daily total distance
     * is only reachable through getSumKMOnDay.
     */
    private void saveData(CacheDataModel cache) {
        if (!StringUtils.isEmpty(status_car)) {
            cache.setSmartBoxDataStore(status_car.equals("1")
                    ? new SmartBoxDataStore(getStatusCard(), null, getTimeStart(), null, null, getMoney(), distance,
                    null, null, null, 0)
                    : new SmartBoxDataStore(getStatusCard(), null, null, null, null, null, null, null, tongTien, tongKMCoKhach, 0));
        }
    }


    @Override
    public String getStatusCard() {
        return status_car;
    }

    @Override
    public String getDistance() {
        return distance;
    }

    @Override
    public int getDistanceMoney() {
        // No per-distance fare is decoded from these frames, so this always returns -1.
        return -1;
    }

    private final StringBuffer tongKMChayBuffer = new StringBuffer();
    private String tongKMChay;
    @Override
    public String getSumKMOnDay() {
        return tongKMChay;
    }

    @Override
    public String getMoney() {
        return money;
    }

    @Override
    public int getWaitingTime() {
        return 0;
    }

    @Override
    public int getWaitingTimeMoney() {
        return 0;
    }

    @Override
    public String getTimeSystem() {
        return "";
    }

    @Override
    public String getTimeStart() {
        return timeStart;
    }

    @Override
    public String getTimeFinish() {
        return "";
    }

    @Override
    public int getUnitPrice() {
        return 0;
    }

    @Override
    public boolean isCheckSumOK() {
        // No checksum is checked here; every frame reports true.
        return true;
    }

    @Override
    public int getSpeed() {
        return 0;
    }

    @Override
    public String getTripIdBox() {
        return "";
    }

    @Override
    public boolean isEnableTimeWaiting() {
        return true;
    }

    private final StringBuffer tongKMCoKhachBuffer = new StringBuffer();
    private String tongKMCoKhach;
    @Override
    public String getSumKMHavePassengerOnDay() {
        return tongKMCoKhach;
    }

    private final StringBuffer tongTienBuffer = new StringBuffer();
    private String tongTien;

    @Override
    public String getSumMoneyPassengerOnDay() {
        return tongTien;
    }
}
