/*
 * Parses an infrared box frame by reading an eye-status byte and a use-eye byte, and gives a
 * debounced card status through getStatusCard. The other BlackBoxParsing getters return fixed
 * placeholder values. The previous and current raw statuses are kept in static fields, so every
 * instance shares them.
 */
package vn.vallatec.taxi.driver.data.models.blackbox;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class BlackBoxInfraredParsing implements BlackBoxParsing {

    public static String TAG = "BlackBoxVietekParsing";

    private int eyeStatus;
    private int useEye;
    private String status;

    /**
     * Package-private, so only code in this package, such as BlackBoxFactory for id 6, creates
     * instances.
     */
    BlackBoxInfraredParsing() {

    }

    /**
     * Because these are static, the two-reading history carries over between instances, even
     * though BlackBoxFactory creates a new parser on every call for id 6.
     */
    public static String lastStatus1;
    public static String status1;

    @Override
    public void parsing(byte[] r_buffer, CacheDataModel dataModel) {
        // Reads bytes 6 and 8, so r_buffer needs at least nine bytes.
        eyeStatus = VindotcomUtils.byte1ToInt(r_buffer[6]);
        useEye = VindotcomUtils.byte1ToInt(r_buffer[8]);

        lastStatus1 = status1;
        if (eyeStatus > 0) {
            status1 = "1";
        } else {
            status1 = "0";
        }

        // status only follows the new value once it has been seen twice in a row
        if (status1.equals(lastStatus1)) {
            status = status1;
        } else {
            // On the first call lastStatus1 is still null, so status becomes null until two
            // readings agree. After readings of 0 then 1, status is "0", and a second 1 moves it
            // to "1".
            status = lastStatus1;
        }

        saveData(dataModel);
    }

    private void saveData(CacheDataModel dataModel) {

    }

    public int getEyeStatus() {
        return eyeStatus;
    }

    @Override
    public String getTripIdBox() {
        return "";
    }

    public int getUseEye() {
        return useEye;
    }

    @Override
    public String getSumMoneyPassengerOnDay() {
        return null;
    }

    @Override
    public String getSumKMOnDay() {
        return null;
    }

    @Override
    public String getSumKMHavePassengerOnDay() {
        return null;
    }

    @Override
    public String getDistance() {
        return "";
    }

    @Override
    public int getDistanceMoney() {
        return -1;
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
    public String getStatusCard() {
        return status;
    }

    @Override
    public String getMoney() {
        return "";
    }

    @Override
    public int getSpeed() {
        return 0;
    }

    @Override
    public int getUnitPrice() {
        return 0;
    }

    @Override
    public String getTimeStart() {
        return "";
    }

    @Override
    public String getTimeFinish() {
        return "";
    }

    @Override
    public String getTimeSystem() {
        return "";
    }

    @Override
    public boolean isEnableTimeWaiting() {
        return true;
    }

    @Override
    public boolean isCheckSumOK() {
        return true;
    }
}
