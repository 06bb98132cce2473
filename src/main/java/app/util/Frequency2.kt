package app.util

/**
 * How often a plan saves. The server names it in lower case ("monthly"), which valueOf reads
 * upper-cased, and a recurrence carries it as a code (0 yearly, 1 monthly, 2 weekly, 3 daily, as in
 * iCalendar rules); ONETIME has no recurrence code.
 */
enum class Frequency2(val code: Int) {
    DAILY(3),
    WEEKLY(2),
    MONTHLY(1),
    ONETIME(-1);

    /** The server's name for it, e.g. "monthly". */
    override fun toString(): String = name.lowercase()

    /** The name shown to the user, e.g. "Monthly". */
    fun label(): String = toString().replaceFirstChar { it.uppercase() }

    companion object {
        fun fromCode(code: Int): Frequency2 = entries.first { it.code == code }
    }
}
