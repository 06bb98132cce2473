package utils

import app.util.AppHelper
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** How the USD portfolio screens show a value in cents (whole dollars and cents apart) and dates. */
object FormatUtils {
    /** "$1,234" of a value in cents such as "123456". */
    fun formatMainValue(value: String): String =
        BigDecimal(value).movePointLeft(2).let { v ->
            "$" + (if (v.signum() < 0 && v.toBigInteger().signum() == 0) "-" else "") +
                NumberFormat.getIntegerInstance(Locale.US).format(v.toBigInteger())
        }

    /** ".56" of a value in cents such as "123456". */
    fun formatSubValue(value: String): String =
        "." + BigDecimal(value).movePointLeft(2).abs().setScale(2, RoundingMode.DOWN).toPlainString().substringAfter(".")

    fun parseDate(date: String): Date? = AppHelper.parseDateTime(date)

    /** "Jan 05, 2026" of a server date-time; null if there is none or it does not parse. */
    fun formatDate(date: String?): String? =
        date?.let { parseDate(it) }?.let { SimpleDateFormat("MMM dd, yyyy", Locale.US).format(it) }
}
