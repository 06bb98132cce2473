package app.util

/**
 * A next of kin's gender; toString gives the chip label, which valueOf reads back upper-cased.
 */
enum class Gender {
    MALE,
    FEMALE,
    NONE;

    override fun toString(): String = name.lowercase().replaceFirstChar { it.uppercase() }
}
