/*
 * Turns a timestamp into a short relative label, such as just now or N minutes ago, and falls back
 * to a month, day and time after a day has passed.
 */
package app.util;

import android.content.res.Resources;

import com.nornetor.herbalife.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RelativeTime {

    public static String formatTimeAgo(Resources rs, long dt) {
        String s = null;

        // Values below 10^12 are taken as seconds, so 1500000000 becomes 1500000000000 ms.
        if (dt < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            dt *= 1000;
        }

        long now = System.currentTimeMillis();
        // Future or non-positive times give null. Example: a gap of 125 minutes passes the
        // 90-minute test, so hrs = 2, and the label is 2, a no-break space and the hours-ago
        // string.
        if (dt <= now && dt > 0) {
            long d = now - dt;
            if (d < 60 * 1000) {
                s = rs.getString(R.string.just_now);
            } else if (d < 2 * 60 * 1000) {
                s = rs.getString(R.string.minute_ago);
            } else if (d < 50 * 60 * 1000) {
                long mins = d / 60 / 1000;
                s = mins + "\u00a0" + rs.getString(R.string.minutes_ago);
            } else if (d < 90 * 60 * 1000) {
                s = rs.getString(R.string.hour_ago);
            } else if (d < 24 * 60 * 60 * 1000) {
                long hrs = d / 60 / 60 / 1000;
                s = hrs + "\u00a0" + rs.getString(R.string.hours_ago);
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, hh:mm a");
                s = simpleDateFormat.format(new Date(dt));
            }
        }

        return s;
    }
}
