/*
 * Describes one scheduled step, either a message step or a data step with destination, time and
 * distance. The constructors fix the type and id, and position, status and timing fields are
 * filled through setters afterwards. Equality rests on id alone.
 */
package vn.vallatec.taxi.driver.data.models.xhd;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

public class StepScheduler implements Serializable {
    public static final int ID_MESSAGE_OFFLINE = 1;
    public static final int ID_MESSAGE_ONLINE = 2;
    public static final int ID_INPUT_DATA = 3;

    /**
     * Possible values of status, numbered 1 to 4.
     */
    public static final int STEPS_SCHEDULER_STATUS_DONE = 1;
    public static final int STEPS_SCHEDULER_STATUS_ALMOST_DONE = 2;
    public static final int STEPS_SCHEDULER_STATUS_NONE = 3;
    public static final int STEPS_SCHEDULER_STATUS_IGNORE = 4;


    /**
     * Possible values of type, numbered 1 to 5; a constructor sets 1 or 2 itself unless the caller
     * passes a type in.
     */
    public static final int STEPS_SCHEDULER_MESSAGE_TYPE = 1;
    public static final int STEPS_SCHEDULER_DATA_TYPE = 2;
    public static final int STEPS_SCHEDULER_INPUT_NEXT_STEP_TYPE = 3;
    public static final int STEPS_SCHEDULER_INPUT_TEMP_OFF_TYPE = 4;
    public static final int STEPS_SCHEDULER_INPUT_SOS_TYPE = 5;



    private boolean isFirstSend = false;
    private long id;
    private double lat;
    private double lng;
    private double timeValue;
    private String provinceName;
    private double distanceValue;
    private int type;
    /**
     * Every new step starts at STEPS_SCHEDULER_STATUS_NONE until setStatus changes it.
     */
    private int status = STEPS_SCHEDULER_STATUS_NONE;
    private String time;
    private String distance;
    private String message;
    private String destination;
    /**
     * Captured when the object is built, so it records the creation time; no setter replaces it.
     */
    private Calendar calendarCurrent = Calendar.getInstance(new Locale("vi"));
    /**
     * Null until setCalendarTime is called.
     */
    private Calendar calendarTime;
    private String reason;


    /**
     * Shows only the position and isFirstSend, not the id or message.
     */
    @Override
    public String toString() {
        return "lat = " + lat + ", lng = " + lng + ", isFirstSend = " + isFirstSend;
    }

    /**
     * Builds a message step with id 0, so all steps built this way are equal to each other under
     * equals.
     */
    public StepScheduler(String message) {
        this.message = message;
        this.type = STEPS_SCHEDULER_MESSAGE_TYPE;
    }

    /**
     * The int id widens to the long field.
     */
    public StepScheduler(int id, int type, String message) {
        this.id = id;
        this.message = message;
        this.type = type;
    }

    /**
     * Uses the current time in milliseconds as the id, so two steps built within the same
     * millisecond share an id and compare equal.
     */
    public StepScheduler(String message, String destination, int type, String time, String distance) {
        this.id = Calendar.getInstance(new Locale("vi")).getTimeInMillis();
        this.message = message;
        this.destination = destination;
        this.time = time;
        this.distance = distance;
        this.type = type;
    }

    /**
     * Always yields a data step (type 2), and the int id widens to the long field.
     */
    public StepScheduler(int id, String message, String destination, String time, String distance) {
        this.id = id;
        this.message = message;
        this.destination = destination;
        this.time = time;
        this.distance = distance;
        this.type = STEPS_SCHEDULER_DATA_TYPE;
    }

    /**
     * Compares id only; message, type and status play no part.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof StepScheduler && ((StepScheduler) obj).id == id;
    }

    public Calendar getCalendarCurrent() {
        return calendarCurrent;
    }

    public Calendar getCalendarTime() {
        return calendarTime;
    }

    public String getDestination() {
        return destination;
    }

    public String getDistance() {
        return distance;
    }

    public double getDistanceValue() {
        return distanceValue;
    }

    public long getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getMessage() {
        return message;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public double getTimeValue() {
        return timeValue;
    }

    public int getType() {
        return type;
    }

    public boolean isFirstSend() {
        return isFirstSend;
    }

    public void setCalendarTime(Calendar calendarTime) {
        this.calendarTime = calendarTime;
    }


    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistanceValue(double distanceValue) {
        this.distanceValue = distanceValue;
    }

    public void setFirstSend(boolean firstSend) {
        isFirstSend = firstSend;
    }

    /**
     * Changing the id of a step already held in a list changes which steps it equals.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeValue(double timeValue) {
        this.timeValue = timeValue;
    }

    public void setType(int type) {
        this.type = type;
    }
}
