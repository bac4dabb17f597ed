package dialogs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Date, URL and query helpers shared by the network, sync and content code. Dates travel as ISO
 * 8601 text in UTC, e.g. "2024-03-01T10:15:30.000Z"; text without a zone is read as UTC.
 */
public final class DateUtils {

    private static final DateTimeFormatter PARSER = ISODateTimeFormat.dateTimeParser().withZoneUTC();
    private static final DateTimeFormatter PRINTER = ISODateTimeFormat.dateTime().withZoneUTC();

    private DateUtils() {
    }

    /**
     * Milliseconds of an ISO 8601 date; 0 for null or empty text or text that is no date.
     */
    public static long parseMillis(String date) {
        if (TextUtils.isEmpty(date))
            return 0;
        try {
            return PARSER.parseMillis(date);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public static long toMillis(String date) {
        return parseMillis(date);
    }

    public static long parseDate(String date) {
        return parseMillis(date);
    }

    /**
     * Seconds since the epoch of an ISO 8601 date; 0 when it can't be read.
     */
    public static long toTimestamp(String date) {
        return parseMillis(date) / 1000L;
    }

    public static String formatDate(long millis) {
        return PRINTER.print(millis);
    }

    public static String format(long millis) {
        return formatDate(millis);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long nowMillis() {
        return currentTimeMillis();
    }

    public static DateTime now() {
        return new DateTime(currentTimeMillis());
    }

    public static String nowFormatted() {
        return formatDate(currentTimeMillis());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The URL of the text; malformed text throws IllegalArgumentException.
     */
    public static URL toUrl(String url) {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Splits "a=1&b=x%20y" into its pairs, values left encoded as they are ("x%20y"). Null or
     * empty text gives an empty map; a name without '=' gets "".
     */
    public static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (TextUtils.isEmpty(query))
            return params;
        for (String pair : query.split("&")) {
            if (pair.isEmpty())
                continue;
            int index = pair.indexOf('=');
            if (index < 0)
                params.put(pair, "");
            else
                params.put(pair.substring(0, index), pair.substring(index + 1));
        }
        return params;
    }

    /**
     * Like parseQuery, but decodes names and values: "b=x%20y" gives "x y".
     */
    public static Map<String, String> parseEncodedQuery(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        try {
            for (Map.Entry<String, String> entry : parseQuery(query).entrySet())
                params.put(URLDecoder.decode(entry.getKey(), "UTF-8"), URLDecoder.decode(entry.getValue(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }

    public static String repeat(String text, int count) {
        return TextUtils.join("", Collections.nCopies(count, text));
    }

    /**
     * Hex MD5 of the UTF-8 text, used as a stable id.
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest)
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
