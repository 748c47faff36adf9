/*
 * Snapshot of meter readings: distance, money and speed as strings, plus integer waiting time,
 * waiting-time money, distance money and unit price, tagged with a type. The type is
 * TYPE_SMART_BOX or TYPE_CAL_MONEY_WITH_GG, telling consumers which source produced the figures.
 * Both constructors fill every field except speed, which stays null until setSpeed is called. All
 * fields stay mutable through setters after construction.
 */
package vn.vallatec.taxi.driver.data.models.events;

//smartBox
public class SmartTaxiMetEvent {

    /**
     * Type codes: 1 marks figures calculated with GG, 0 marks figures from the smart box; the
     * seven-argument constructor defaults to 0.
     */
    public static final int TYPE_CAL_MONEY_WITH_GG = 1;
    public static final int TYPE_SMART_BOX = 0;

    private String distance, speed, money;
    private int distanceMoney = 0;
    private int waitingTime;
    private int waitingTimeMoney;
    private int unitPrice;
    private int type;

    private boolean enableWaitingTime;

    /**
     * Fixes type to TYPE_SMART_BOX, so a caller needing the other source must use the
     * eight-argument form or setType afterwards.
     */
    public SmartTaxiMetEvent(String distance, String money, int waitingTime, int waitingTimeMoney, int unitPrice, boolean enableWaitingTime, int distanceMoney) {
        this.distance = distance;
        this.money = money;
        this.type = TYPE_SMART_BOX;
        this.waitingTime = waitingTime;
        this.waitingTimeMoney = waitingTimeMoney;
        this.unitPrice = unitPrice;
        this.enableWaitingTime = enableWaitingTime;
        this.distanceMoney = distanceMoney;
    }

    /**
     * Same as the seven-argument form, but type sits between waitingTimeMoney and unitPrice; all
     * three are ints, so a swapped argument compiles silently and yields wrong fares.
     */
    public SmartTaxiMetEvent(String distance, String money, int waitingTime, int waitingTimeMoney, int type, int unitPrice, boolean enableWaitingTime, int distanceMoney) {
        this.distance = distance;
        this.money = money;
        this.waitingTime = waitingTime;
        this.waitingTimeMoney = waitingTimeMoney;
        this.type = type;
        this.unitPrice = unitPrice;
        this.enableWaitingTime = enableWaitingTime;
        this.distanceMoney = distanceMoney;
    }

    public String getDistance() {
        return distance;
    }

    public int getDistanceMoney() {
        return distanceMoney;
    }

    public String getMoney() {
        return money;
    }

    public String getSpeed() {
        return speed;
    }

    public int getType() {
        return type;
    }

    public int getUnitPrice() {
        return unitPrice;
    }

    public int getWaitingTime() {
        return waitingTime;
    }

    public int getWaitingTimeMoney() {
        return waitingTimeMoney;
    }

    public boolean isEnableWaitingTime() {
        return enableWaitingTime;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistanceMoney(int distanceMoney) {
        this.distanceMoney = distanceMoney;
    }

    public void setEnableWaitingTime(boolean enableWaitingTime) {
        this.enableWaitingTime = enableWaitingTime;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setWaitingTime(int waitingTime) {
        this.waitingTime = waitingTime;
    }

    public void setWaitingTimeMoney(int waitingTimeMoney) {
        this.waitingTimeMoney = waitingTimeMoney;
    }
}
