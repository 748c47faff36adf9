package vn.vallatec.taxi.driver.data.models.xhd;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A time-off entry of a driver or vehicle. The server times ("yyyy-MM-dd HH:mm:ss", the format the
 * app sends them in) are parsed once into Calendars that the model keeps and hands out.
 */
public class TimeOffModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("note")
    private String note;

    private Calendar startDate;
    private Calendar endDate;

    public String getId() { return id; }
    public String getNote() { return note; }

    /**
     * Parses on the first call and then returns the same Calendar. A caller that changes it
     * changes the model.
     */
    public Calendar getStartDate() {
        if (startDate == null) startDate = parse(startTime);
        return startDate;
    }

    public Calendar getEndDate() {
        if (endDate == null) endDate = parse(endTime);
        return endDate;
    }

    /**
     * A null or malformed time throws inside the try. The trace is printed and the current time is
     * returned instead. A new SimpleDateFormat is made per call because that class is not
     * thread-safe. Parsing uses the device's default time zone.
     */
    private static Calendar parse(String time) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }
}
