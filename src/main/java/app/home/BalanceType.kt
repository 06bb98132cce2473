package app.home

/**
 * Which screen a BalanceAdapter serves; it picks the row layout.
 */
enum class BalanceType { HOME, BLOOM_HOME, OTHERS, ACTION_CARD }
