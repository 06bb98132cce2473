package app.util

import java.text.DateFormatSymbols
import java.util.Locale

/**
 * How often a plan saves. The name is what the server takes (toString().uppercase()); code is the
 * recurrence frequency the server returns (MONTHLY 1, WEEKLY 2, DAILY 3). byDay is the day of the
 * week (1 = Monday) for WEEKLY and the day of the month for MONTHLY.
 */
enum class PlanFrequency(val code: Int) {
    DAILY(3),
    WEEKLY(2),
    MONTHLY(1),
    ONETIME(-1),
    NONE(-2);

    /** The unit after a "/" in an amount, e.g. "₦500/week". */
    fun label(): String = when (this) {
        DAILY -> "day"
        WEEKLY -> "week"
        MONTHLY -> "month"
        ONETIME -> "one-time"
        NONE -> ""
    }

    fun formatLabel(): String = label().replaceFirstChar { it.titlecase(Locale.ROOT) }

    /** "Every Monday", "Every 5th of the month", "Daily"; without a day, just the frequency. */
    fun describe(byDay: Int?, default: String = "Not Set"): String = when (this) {
        ONETIME, NONE -> default
        DAILY -> "Daily"
        WEEKLY -> if (byDay == null || byDay !in 1..7) "Weekly"
        else "Every " + DateFormatSymbols(Locale.ENGLISH).weekdays[byDay % 7 + 1]
        MONTHLY -> if (byDay == null || byDay !in 1..31) "Monthly"
        else "Every ${byDay}${ordinalSuffix(byDay)} of the month"
    }

    fun format(byDay: Int?): String = describe(byDay)

    /** True for the repeating frequencies (DAILY, WEEKLY, MONTHLY). */
    fun isRecurring(): Boolean = this == DAILY || this == WEEKLY || this == MONTHLY

    /** What the server takes for this frequency: the name. */
    fun serverValue(): String = name

    companion object {
        fun fromCode(code: Int): PlanFrequency? = values().firstOrNull { it.code == code }

        fun fromValue(value: Int): PlanFrequency? = fromCode(value)

        private fun ordinalSuffix(day: Int): String = when {
            day in 11..13 -> "th"
            day % 10 == 1 -> "st"
            day % 10 == 2 -> "nd"
            day % 10 == 3 -> "rd"
            else -> "th"
        }
    }
}
