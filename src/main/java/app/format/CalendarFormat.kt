package app.format

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The calendar's moment as an ISO 8601 timestamp with its zone offset, e.g.
 * "2024-05-01T13:45:10.123+01:00", as event timestamps are sent.
 */
fun Calendar.toTZString(): String {
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US)
    format.timeZone = timeZone
    return format.format(time)
}
