package extensions

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/** A naira amount held exactly, for formatting. */
fun Double.toAmount(): BigDecimal = BigDecimal.valueOf(this)

/** The amount with thousands separators and two decimals, e.g. 1234.5 gives "1,234.50". */
fun BigDecimal.formatNaira(): String = NumberFormat.getNumberInstance(Locale.US).apply {
    minimumFractionDigits = 2
    maximumFractionDigits = 2
}.format(this)
