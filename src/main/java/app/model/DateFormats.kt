package app.model

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The UTC date text of the offline assessment service and its attempts, e.g.
 * "2024-03-01T10:15:30.000Z". A new format each call, as SimpleDateFormat is not thread-safe.
 */
object DateFormats {
    fun dateFormat(): DateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
}
