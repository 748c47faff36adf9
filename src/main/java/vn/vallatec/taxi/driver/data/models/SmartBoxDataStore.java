/*
 * Snapshot of one smart-box reading. Every field is final and set once by the constructor, so a
 * new reading means a new instance rather than an update. Money, distance and time values are kept
 * as the strings they arrive as; only speed is numeric.
 */
package vn.vallatec.taxi.driver.data.models;

/**
 * Latest values read from the smart box, kept in CacheDataModel. Trip values (trip id, start time,
 * money, km, waiting time) are set while a trip runs; the two box totals otherwise.
 */
public class SmartBoxDataStore {
    /**
     * Raw box status text, stored without interpretation.
     */
    private final String statusBox;
    private final String tripId;
    private final String startTimeTrip;
    private final String distanceMoney;
    private final String waitingTimeMoney;
    private final String totalMoneyTrip;
    private final String kmTrip;
    private final String waitingTime;
    /**
     * Box-level totals, as opposed to the per-trip values above.
     */
    private final String totalKmBox;
    private final String totalKmPassengerBox;
    private final int speed;

    /**
     * Ten of the eleven parameters are Strings, so the compiler cannot catch swapped arguments.
     * Callers must pass them in exactly this order, with speed last.
     */
    public SmartBoxDataStore(String statusBox, String tripId, String startTimeTrip, String distanceMoney,
                             String waitingTimeMoney, String totalMoneyTrip, String kmTrip, String waitingTime,
                             String totalKmBox, String totalKmPassengerBox, int speed) {
        this.statusBox = statusBox;
        this.tripId = tripId;
        this.startTimeTrip = startTimeTrip;
        this.distanceMoney = distanceMoney;
        this.waitingTimeMoney = waitingTimeMoney;
        this.totalMoneyTrip = totalMoneyTrip;
        this.kmTrip = kmTrip;
        this.waitingTime = waitingTime;
        this.totalKmBox = totalKmBox;
        this.totalKmPassengerBox = totalKmPassengerBox;
        this.speed = speed;
    }

    public String getStatusBox() { return statusBox; }
    public String getTripId() { return tripId; }
    public String getStartTimeTrip() { return startTimeTrip; }
    public String getDistanceMoney() { return distanceMoney; }
    public String getWaitingTimeMoney() { return waitingTimeMoney; }
    public String getTotalMoneyTrip() { return totalMoneyTrip; }
    public String getKmTrip() { return kmTrip; }
    public String getWaitingTime() { return waitingTime; }
    public String getTotalKmBox() { return totalKmBox; }
    public String getTotalKmPassengerBox() { return totalKmPassengerBox; }
    public int getSpeed() { return speed; }
}
