package format

import kotlin.math.roundToLong

/** A minor-unit amount as the whole-number string the payment calls send, e.g. 250050.0 gives "250050". */
fun Double.toAmountString(): String = roundToLong().toString()
