/*
 * Carries location-service state between components: public message fields, a ready flag, and
 * trip-end details (cancel reason, start and stop times, km, money). The five detail strings start
 * as empty strings, not null, so getters return "" until a setter runs. Only setReady has a side
 * effect beyond its own field.
 */
package vn.vallatec.taxi.driver.data.models.events;

import vn.vallatec.taxi.driver.ui.services.location.LocationService;

public class LocationServiceEvent {
    /**
     * Fixed message codes 3 and 5; which int field they are compared against is decided by code
     * outside this class.
     */
    public static final int MSG_SEND_READY = 3;
    public static final int MSG_NETWORK_DISCONNECT = 5;

    public int status;
    public String messageid;
    public String message;
    public int status_event = 0;
    private boolean ready;

    private String reason_cancel = "";
    private String timeStop = "";
    private String timeStart = "";
    private String km = "";
    private String money = "";

    /**
     * Stores the flag locally and then pushes the same value into LocationService's static state,
     * so this event and the service stay in step; the plain field alone would not update the
     * service.
     */
    public void setReady(boolean ready) {
        this.ready = ready;
        LocationService.setImReady(ready);
    }

    public String getKm() {
        return km;
    }

    public String getMoney() {
        return money;
    }

    public String getReason_cancel() {
        return reason_cancel;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public String getTimeStop() {
        return timeStop;
    }

    public boolean isReady() {
        return ready;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setReason_cancel(String reason_cancel) {
        this.reason_cancel = reason_cancel;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public void setTimeStop(String timeStop) {
        this.timeStop = timeStop;
    }
}
