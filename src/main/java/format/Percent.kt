package format

/**
 * A rate held as a fraction (0.08) as the percent shown (8.0).
 */
fun Float.percent() = this * 100
