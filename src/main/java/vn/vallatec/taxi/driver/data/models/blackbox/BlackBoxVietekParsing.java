/*
 * Parses comma-separated text sentences from the meter and keeps each field as a public string for
 * the getters. A sentence containing the $DTXG,1 prefix fills every field from fixed comma
 * positions. One containing $DTXG,2 only updates money, from position 12. isCheckSumOK reports
 * whether the last call read one of these sentences without an exception.
 */
package vn.vallatec.taxi.driver.data.models.blackbox;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.utils.AppLogger;

public class BlackBoxVietekParsing implements BlackBoxParsing {
    public BlackBoxVietekParsing() {
    }

    public static String TAG = "BlackBoxVietekParsing";

    /**
     * Indexes into the split of the whole received text, counted from its first comma-separated
     * piece; with $DTXG and the type digit at 0 and 1, data begins at 2.
     */
    public static int pos_date = 2;
    public static int pos_status_car = 3;
    public static int pos_status_engine = 4;
    public static int pos_lng = 5;
    public static int pos_lat = 6;
    public static int pos_vec_gps = 7;
    public static int pos_vec = 8;
    public static int pos_money = 9;
    public static int pos_distance_have_passenger = 10;
    public static int pos_time_wait = 11;
    public static int pos_money_wait = 12;
    public static int pos_engine = 13;
    public static int pos_eye_god = 14;

    public static enum Prefix {
        type1,
        type2;

        /**
         * Returns the exact text searched for in a received sentence; the two types differ only in
         * the digit after the comma.
         */
        public String toString() {
            if (this == type1) return "$DTXG,1";
            if (this == type2) return "$DTXG,2";
            return "";
        }
    }

    public String date;
    public String status_car;
    public String status_engine;
    public String lng;
    public String lat;
    public String vec_gps;
    public String vec;
    public String money;
    public String distance_have_passenger;
    public String time_wait;
    public String money_wait;
    public String engine;
    public String eye_god;
    private boolean isCheckSumOk = false;

    private void saveData(CacheDataModel cache) {
    }

    @Override
    public void parsing(byte[] _data, CacheDataModel cache) {
        // Decoded with the platform default charset. split drops trailing empty pieces, so a
        // sentence ending in empty fields yields a shorter array.
        String src = new String(_data);
        String arr[] = src.split(",");
        // Reset first, so a call that matches no prefix or throws reports false.
        isCheckSumOk = false;
        try {
            if (src.contains(Prefix.type1.toString())) {
                // Fields are assigned in this order, so when the array is too short the ones
                // before the failing index get new values while the rest keep old ones. Example:
                // 14 pieces set date, distance and engine, then index 14 throws and the flag stays
                // false.
                this.date = arr[pos_date];
                this.distance_have_passenger = arr[pos_distance_have_passenger];
                this.engine = arr[pos_engine];
                // The last field carries the sentence terminator #\r\n, which is stripped.
                this.eye_god = arr[pos_eye_god].replace("#\r\n", "");
                this.lat = arr[pos_lat];
                this.lng = arr[pos_lng];
                this.money = arr[pos_money];
                this.money_wait = arr[pos_money_wait];
                this.status_car = arr[pos_status_car];
                this.status_engine = arr[pos_status_engine];
                this.time_wait = arr[pos_time_wait];
                this.vec = arr[pos_vec];
                this.vec_gps = arr[pos_vec_gps];

                isCheckSumOk = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Checked independently of type1, so a buffer holding both sentences takes money from
            // position 12 last.
            if (src.contains(Prefix.type2.toString())) {
                this.money = arr[12].replace("#\r\n", "");

                isCheckSumOk = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLogger.d(TAG, "" + money);
        saveData(cache);
    }

    @Override
    public String getStatusCard() {
        return status_car;
    }

    @Override
    public String getDistance() {
        return distance_have_passenger;
    }

    @Override
    public int getDistanceMoney() {
        return -1;
    }

    @Override
    public String getSumKMOnDay() {
        return null;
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
        // Start and finish times both come from the single date field.
        return date;
    }

    @Override
    public String getTimeFinish() {
        return date;
    }

    @Override
    public int getUnitPrice() {
        return 0;
    }

    @Override
    public boolean isCheckSumOK() {
        return isCheckSumOk;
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

    @Override
    public String getSumKMHavePassengerOnDay() {
        return null;
    }

    @Override
    public String getSumMoneyPassengerOnDay() {
        return null;
    }
}
