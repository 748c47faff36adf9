package vn.vallatec.taxi.driver.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import vn.vallatec.taxi.driver.R;

public final class DateUtil {

    private DateUtil() {
    }

    /** Server time "yyyy-MM-dd HH:mm:ss" as "HH:mm dd/MM/yyyy"; the raw text if it does not parse. */
    public static String convertDateTimeFromServer(String serverTime) {
        try {
            Date date = Constants.spDateFormatServer.parse(serverTime);
            return new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.US).format(date);
        } catch (Exception e) {
            return serverTime;
        }
    }

    public static String convertTimeHHmmDDMMFromCalendar(Calendar calendar) {
        if (calendar == null) return "";
        return new SimpleDateFormat("HH:mm dd/MM", Locale.US).format(calendar.getTime());
    }

    /** Length of the span between two server times, e.g. "1 h 5 min"; "" when either does not parse. */
    public static String getTimeCalculator(String start, String end, Context context) {
        try {
            Date from = Constants.spDateFormatServer.parse(start);
            Date to = Constants.spDateFormatServer.parse(end);
            return getTimeString(Math.max(0, to.getTime() - from.getTime()), context);
        } catch (Exception e) {
            return "";
        }
    }

    /** Player/countdown time: "mm:ss", or "h:mm:ss" from one hour on. */
    public static String getTimeMediaFromDuration(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static String getTimeString(long millis, Context context) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) return context.getString(R.string.duration_hour_minute, hours, minutes);
        if (minutes > 0) return context.getString(R.string.duration_minute_second, minutes, seconds);
        return context.getString(R.string.duration_second, seconds);
    }
}
