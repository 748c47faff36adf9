/*
 * Geometry and time helpers for location tracking: great-circle distance and destination points on
 * a sphere, plausibility checks that reject a new fix whose jump from the previous one is zero or
 * too large, selectors among three fixes, and conversions of "yyyy-MM-dd HH:mm:ss" strings to
 * epoch milliseconds or between time zones. Every method is static and keeps no state. Each date
 * method builds its own SimpleDateFormat per call, so no formatter is shared between calls or
 * threads.
 */
package vn.vallatec.taxi.driver.utils;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.TimeZone;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MapUtils {
    /**
     * Metres allowed per unit of firStage in isValidLocation when firStage is 1 or less; the
     * two-Location overload always uses this value.
     */
    public static final int SPEED_LIMIT_PER_FIVE_SECOND = 120;
    /**
     * Smaller per-unit allowance used once firStage exceeds 1.
     */
    public static final int SPEED_LIMIT_PER_FIVE_SECOND_AVG = 50;

    /**
     * Haversine great-circle distance on a sphere of radius 6,371,000 m, with inputs in degrees.
     * Example: one degree of latitude at equal longitude gives 6371000 × π/180 ≈ 111,195 m.
     */
    public static double DistanceInMeter(double lat1, double lon1, double lat2, double lon2) {
        double R = 6371000; //Radius of the earth in m
        double distLat = Math.toRadians(lat2 - lat1);
        double distLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(distLat / 2) * Math.sin(distLat / 2) + Math.sin(distLon / 2) * Math.sin(distLon / 2) * Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2));
        // c is the central angle in radians; atan2 keeps it stable for points very close together.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return R * c;
    }

    /**
     * Returns oneTime minus twoTime in milliseconds, so the result is positive when oneTime is
     * later; both strings are read in the device's default zone.
     */
    public static long parseDeltaTime(String oneTime, String twoTime) {
        // Empty input and unparsable input both give 0, the same value that two equal times
        // produce.
        if (oneTime.equals("") || twoTime.equals("")) {
            return 0;
        }
        long one, two;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            Date d1 = sdf.parse(oneTime);
            Date d2 = sdf.parse(twoTime);

            one = d1.getTime();
            two = d2.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return one - two;
    }


    /**
     * Drops the millisecond part of an epoch-millisecond value by formatting it to whole seconds
     * and parsing it back; e.g. a time 750 ms past a full second comes back as that full second.
     * Zero is returned as is.
     */
    public static long getTime(long time) {
        if (time == 0) {
            return 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String dt = sdf.format(new Date(time));
        Date date = null;
        try {
            date = sdf.parse(dt);
            return date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the default zone to epoch milliseconds; null, empty
     * or unparsable input gives 0.
     */
    public static long getTime(String time) {
        if (time == null || time.equals("")) {
            return 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date date = null;
        try {
            date = sdf.parse(time);
            return date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Reads a wall-clock string as a time in the zone whose ID is country and rewrites it in the
     * device's zone with the same pattern. Example: 08:00:00 read in a UTC+7 zone becomes 01:00:00
     * on a device set to UTC. An unknown ID is treated as GMT by TimeZone.getTimeZone; a parse
     * failure gives "".
     */
    public static String parseTime(String str, String country) {
        if (str.equals("")) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // The device zone is captured before the formatter's zone is switched, so it can be
        // restored for the output.
        TimeZone tz = TimeZone.getDefault();
        sdf.setTimeZone(TimeZone.getTimeZone(country));
        try {
            Date d = sdf.parse(str);
            sdf.setTimeZone(TimeZone.getTimeZone(tz.getID()));
            return sdf.format(d.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Point reached by travelling distance along a great circle from (lat, lng) at heading degrees
     * clockwise from north; heading 0 raises latitude and 90 raises longitude. distance and
     * radiusEarth must share a unit, and a radius of 0 falls back to 6,371,000 m.
     */
    public static LatLng destinationPoint(double lat, double lng, double distance, double heading, double radiusEarth) {
        //A5 - distance
        //A6 - heading
        //A8 - lat
        //A9 - lng
        if (radiusEarth == 0) {
            radiusEarth = 6371000;
        }
        heading = Math.toRadians(heading);
        lat = Math.toRadians(lat);
        lng = Math.toRadians(lng);
        //calculating new Lat
        double latOut = Math.asin(Math.sin(lat) * Math.cos(distance / radiusEarth) + Math.cos(lat) * Math.sin(distance / radiusEarth) * Math.cos(heading));
        // Adding 3π, taking the remainder by 2π and subtracting π wraps longitude into [-π, π);
        // e.g. a raw 190° becomes (190 + 540) mod 360 − 180 = −170°.
        double lngOut = ((lng + Math.atan2(Math.sin(heading) * Math.sin(distance / radiusEarth) * Math.cos(lat), Math.cos(distance / radiusEarth) - Math.sin(lat) * Math.sin(latOut)) + 3 * Math.PI) % (2 * Math.PI)) - Math.PI;
        latOut = Math.toDegrees(latOut);
        lngOut = Math.toDegrees(lngOut);
        return new LatLng(latOut, lngOut);
    }

    /**
     * Accepts a new fix only when it moved, and by less than firStage × 120 m for firStage up to
     * 1, or firStage × 50 m above 1. Example: firStage 5 allows under 250 m; a distance of exactly
     * 0 is always rejected.
     */
    public static boolean isValidLocation(double lat1, double lng1, double lat2, double lng2, double firStage) {
        double speed = firStage * (firStage > 1 ? SPEED_LIMIT_PER_FIVE_SECOND_AVG : SPEED_LIMIT_PER_FIVE_SECOND);
        double distance = DistanceInMeter(lat1, lng1, lat2, lng2);
        return distance > 0 && distance < speed;
    }

    /**
     * Same test through the platform's distanceTo, always with the 120 m per-unit allowance.
     */
    public static boolean isValidLocation(Location location, Location current, double firStage) {
        float distance = location.distanceTo(current);
        return distance > 0 && distance < firStage * SPEED_LIMIT_PER_FIVE_SECOND;
    }

    /**
     * Smallest of the three distances from target to the given fixes.
     */
    public static double getDistanceMinLocation(Location target, Location firstLocation, Location newLocation, Location currentLocation) {
        double d1 = DistanceInMeter(target.getLatitude(), target.getLongitude(), firstLocation.getLatitude(), firstLocation.getLongitude());
        double d2 = DistanceInMeter(target.getLatitude(), target.getLongitude(), newLocation.getLatitude(), newLocation.getLongitude());
        double d3 = DistanceInMeter(target.getLatitude(), target.getLongitude(), currentLocation.getLatitude(), currentLocation.getLongitude());
        return Math.min(Math.min(d1, d2), d3);
    }

    /**
     * Finds the closest pair among the three fixes and returns currentLocation when that pair
     * includes it, or newLocation when the first and new fixes are closest. Ties resolve in the
     * order d3, d2, d1.
     */
    public static Location getCheckLocation(Location firstLocation, Location newLocation, Location currentLocation) {
        double d1 = DistanceInMeter(firstLocation.getLatitude(), firstLocation.getLongitude(), newLocation.getLatitude(), newLocation.getLongitude());
        double d2 = DistanceInMeter(firstLocation.getLatitude(), firstLocation.getLongitude(), currentLocation.getLatitude(), currentLocation.getLongitude());
        double d3 = DistanceInMeter(newLocation.getLatitude(), newLocation.getLongitude(), currentLocation.getLatitude(), currentLocation.getLongitude());
        double min = Math.min(Math.min(d1, d2), d3);
        if (min == d3) return currentLocation;
        else if (min == d2) return currentLocation;
        else if (min == d1) return newLocation;
        // Reached only when a NaN distance makes every equality test false.
        return null;
    }
}
