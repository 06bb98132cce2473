package common

import app.util.AppHelper
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Dollar amounts and dates as the Fixed-Dollar screens show them. */
object DisplayFormatter {

    /** Dollars, e.g. 1000.0 gives "$1,000.00". */
    fun formatAmount(amount: Double): String = AppHelper.formatCurrency(amount, "$")

    /** Dollars, shortened, e.g. 1500000.0 gives "$1.5M". */
    fun formatAmountCompact(amount: Double): String = AppHelper.formatShortCurrency(amount, "$")

    /** A server date (yyyy-MM-dd) as "d MMM yyyy"; any other text as it is. */
    fun formatDate(date: String?): String = try {
        LocalDate.parse(date).format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.US))
    } catch (e: Exception) {
        date.orEmpty()
    }
}
