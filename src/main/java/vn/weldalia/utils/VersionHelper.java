/*
 * Compares dotted numeric version strings segment by segment and returns a negative, zero or
 * positive value, as a comparator does.
 */
package vn.weldalia.utils;

import android.text.TextUtils;

public class VersionHelper {

    public static int compare(String version1, String version2) {
        // An empty or null second version makes the first one count as newer.
        if (TextUtils.isEmpty(version2))
            return 1;

        if (version1.equals(version2))
            return 0;

        int dotPosVersion1 = 0, dotPosVersion2 = 0;
        boolean isWhile = true;
        int result = 0;
        // Each pass parses the next segment of both strings. The loop stops at the first unequal
        // segment or when either string has no dot left. For example, 4.12.0 against 4.9 gives 12
        // vs 9, which is positive.
        while (isWhile) {
            int nextDotPosVersion1 = version1.indexOf('.', dotPosVersion1);
            int nextDotPosVersion2 = version2.indexOf('.', dotPosVersion2);

            String sub1 = nextDotPosVersion1 < 0 ? version1.substring(dotPosVersion1) : version1.substring(dotPosVersion1, nextDotPosVersion1);
            String sub2 = nextDotPosVersion2 < 0 ? version2.substring(dotPosVersion2) : version2.substring(dotPosVersion2, nextDotPosVersion2);

            // A segment that is not numeric makes parseInt throw NumberFormatException.
            int v1 = Integer.parseInt(sub1);
            int v2 = Integer.parseInt(sub2);

            result = Integer.valueOf(v1).compareTo(v2);
            dotPosVersion1 = nextDotPosVersion1 + 1;
            dotPosVersion2 = nextDotPosVersion2 + 1;
            // When indexOf finds no dot it returns -1, so the position becomes 0 and the loop
            // ends.
            isWhile = result == 0 && dotPosVersion1 > 0 && dotPosVersion2 > 0;
        }
        // Trace for 4.12 against 4.12.0: the positions end at 0 and 5, and the remaining "0" of
        // version2 has no nonzero digit, so the result is 0.
        if (result == 0) {
            if (dotPosVersion1 > dotPosVersion2) {
                return containsNonZeroValue(version1, dotPosVersion1) ? 1 : 0;
            } else if (dotPosVersion1 < dotPosVersion2) {
                return containsNonZeroValue(version2, dotPosVersion2) ? -1 : 0;
            }
        }

        return result;
    }


    /**
     * True when any character from startAt onward is neither '0' nor a dot.
     */
    private static boolean containsNonZeroValue(String version, int startAt) {
        int length = version.length();
        for (int i = startAt; i < length; ++i) {
            char value = version.charAt(i);
            if (value != '0' && value != '.') {
                return true;
            }
        }
        return false;
    }
}
