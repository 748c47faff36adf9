package vn.vallatec.taxi.driver.data.models.blackbox;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;

/**
 * Kết quả đọc một gói dữ liệu từ box (mỗi loại box có một cách parsing)
 */
public interface BlackBoxParsing {
    void parsing(byte[] data, CacheDataModel cacheDataModel);

    /**
     * Check this after parsing and before using the other values.
     */
    boolean isCheckSumOK();

    String getStatusCard();

    String getDistance();

    /**
     * Partial amounts and times are ints; distance and total money come back as text.
     */
    int getDistanceMoney();

    String getMoney();

    int getWaitingTime();

    int getWaitingTimeMoney();

    String getTimeSystem();

    String getTimeStart();

    String getTimeFinish();

    int getUnitPrice();

    int getSpeed();

    String getTripIdBox();

    boolean isEnableTimeWaiting();

    String getSumKMOnDay();

    String getSumKMHavePassengerOnDay();

    String getSumMoneyPassengerOnDay();
}
