/*
 * Global holder of enabled flag numbers, with checks for flags 1 and 3 and a map from category ids
 * to display names.
 */
package app.util

object FeatureFlags {
    var enabledFlags = listOf<Int>()

    val categoryNames = mapOf(
        173 to "Savings",
        135 to "Investing",
        279 to "Product Updates",
        300 to "Testimonials"
    )

    fun isFlagThreeSet() = enabledFlags.contains(3)

    fun isFlagOneSet() = enabledFlags.contains(1)
}
