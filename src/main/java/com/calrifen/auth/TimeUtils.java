/*
 * Converts a colon-separated timespan string into a number of seconds by reading chunks from the
 * right and weighting each one by its position.
 */
package com.calrifen.auth;

import android.text.TextUtils;

public class TimeUtils {

    /**
     * Example: "1:02:03" has two colons, so three passes read 03×1, 02×60 and 1×3600, giving 3723
     * seconds; a null or empty string gives 0, and a chunk that is not a number throws
     * NumberFormatException.
     */
    public static long parseStringTimespan(String timespan) {

        if (TextUtils.isEmpty(timespan))
            return 0;

        int occurrences = timespan.length() - timespan.replace(":", "").length();
        int multiplier;
        long seconds = 0;


        for (int i = 0; i <= occurrences; i++) {
            int offset = timespan.lastIndexOf(":") + 1;
            multiplier = getMultiplier(i);
            seconds += (multiplier * (Integer.parseInt(timespan.substring(offset, timespan.length()))));

            if (offset > 1)
                timespan = timespan.substring(0, offset - 1); // scrap the last chunk
        }
        return seconds;
    }

    private static int getMultiplier(int multiplier) {

        // Position 3 yields 3600 × 24 = 86400.
        switch (multiplier) {
            case 0:
                return 1;
            case 3: // days
                return (int) Math.pow(60, multiplier - 1) * 24;
            default:
                return (int) Math.pow(60, multiplier);
        }
    }
}
