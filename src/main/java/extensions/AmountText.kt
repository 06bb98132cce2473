package extensions

import app.util.AppHelper

/** An amount typed or shown with commas ("1,000.00") as a number; 0.0 if it is not one. */
fun String.toAmountValue(): Double = replace(",", "").toDoubleOrNull() ?: 0.0

/** An amount shown with commas ("1,000.00") as a number, or null. */
fun String.parseAmount(): Double? = replace(",", "").toDoubleOrNull()

/** 1000.0 gives "1,000.00". */
fun Double.formatWithCommas(): String = AppHelper.formatCurrency(this)
