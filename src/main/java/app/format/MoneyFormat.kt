/*
 * Extension functions on Double that format amounts as display strings and round amounts into
 * kobo. Formatting either uses a new DecimalFormat fixed at two fraction digits or hands off to
 * AppHelper; formatCurrency first divides by 100, so its input is read as kobo. The rounding
 * functions map a precision key to a factor, round or floor by it, and multiply by 100, and
 * roundToPrecisionStep builds on the result of roundToPrecision.
 */
package app.format

import app.util.AppHelper
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.floor
import kotlin.math.round

fun Double.formatTwoDecimals(): String {
    val formatter = DecimalFormat()
    formatter.minimumFractionDigits = 2
    formatter.maximumFractionDigits = 2
    return formatter.format(this)
}

fun Double.formatPercent(): String {
    val formatter = DecimalFormat()
    formatter.minimumFractionDigits = 2
    formatter.maximumFractionDigits = 2
    // Scales a fraction before formatting, so 0.1234 gives 12.34, with no percent sign added.
    return formatter.format(this * 100)
}

fun Double.formatCurrency(currency: String = "", abbreviate: Boolean = false): String {
    return (this / 100).formatMoney(currency, abbreviate)
}

fun Double.formatMoney(currency: String = "", abbreviate: Boolean = false): String {
    return if (abbreviate) AppHelper.formatShortCurrency(this, currency)
    else AppHelper.formatCurrency(this, currency = currency)
}
fun Double.formatAmount(): String{
    return AppHelper.formatWholeNumber(this)
}
fun Double.formatAmountShort(): String{
    return AppHelper.formatAmountFloor(this)
}

fun Double.roundToMultiple(num: Double): Double {
    // kotlin.math.round sends ties to the even neighbour, so 1250.0 by 500.0 gives round(2.5) = 2
    // and then 1000.0.
    return round(this / num) * num
}

fun Double.roundToPrecision(precision: String): Double {
    val value = this
    // The trailing multiplier applies to every branch: 1234.0 with twodp gives 12.34, which rounds
    // to 12, then 1200 and finally 120000.0.
    return when (precision) {
        "by500" -> value.roundToMultiple(500.0)
        "onedp" -> value.roundToMultiple(10.0)
        "twodp" -> value.roundToMultiple(100.0)
        "threedp" -> value.roundToMultiple(1000.0)
        "fourdp" -> value.roundToMultiple(10000.0)
        "fivedp" -> value.roundToMultiple(100000.0)
        "sixdp" -> value.roundToMultiple(1000000.0)
        else -> Math.rint(value)
    } * 100
}

fun Double.roundToPrecisionStep(precision: String): Double {
    val valueInKobo = this.roundToPrecision(precision)
    val step = if(precision == "by500") {
        50000.0
    } else if(precision == "fivedp"){
        10000000.0
    } else {
        100000.0
    }
    // When this is zero the remainder is 0 % 0, which is NaN, so valueInKobo is returned; for
    // 1260.0 with twodp, 130000 % 126000 is 4000, which is not above 100000, so the result is
    // 130000.0.
    val nextStepWhenOverStep = valueInKobo % (100 * this)
    if(nextStepWhenOverStep.isNaN() || nextStepWhenOverStep <= (step)) {
        return valueInKobo
    }
    return valueInKobo + step
}
/**
 * Unlike roundToPrecision, the factor multiplies here: 1.15 with twodp floors to 115, and 115 *
 * 100 / 100 gives 115.0.
 */
fun Double.roundDownToPrecision(precision: String): Double{
    val value = this
    return when (precision) {
        "by500" -> value.floorToKobo(500.0)
        "onedp" -> value.floorToKobo(10.0)
        "twodp" -> value.floorToKobo(100.0)
        "threedp" -> value.floorToKobo(1000.0)
        "fourdp" -> value.floorToKobo(10000.0)
        "fivedp" -> value.floorToKobo(100000.0)
        "sixdp" -> value.floorToKobo(1000000.0)
        else -> floor(value) * 100
    }
}

// Floors on the decimal digits, so 1.15 is not taken as 1.1499..., and gives kobo.
private fun Double.floorToKobo(perUnit: Double): Double =
    toBigDecimal().multiply(perUnit.toBigDecimal()).setScale(0, RoundingMode.FLOOR).toDouble() * 100 / perUnit
fun Double.formatWithCurrency(currency: String = ""): String{
    return AppHelper.formatShortCurrency(this, currency)
}

/**
 * A traded volume, shortened with a suffix, e.g. 1234567.0 gives "1.23M".
 */
fun Double.formatVolume(): String = AppHelper.formatShortCurrency(this)
