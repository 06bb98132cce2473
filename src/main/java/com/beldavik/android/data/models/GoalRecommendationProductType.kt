/*
 * Maps product type strings to constants. fromValue ignores case, so "SAVINGS" gives
 * REGULAR_SAVINGS, and any value that matches nothing also falls back to REGULAR_SAVINGS.
 */
package com.beldavik.android.data.models

enum class GoalRecommendationProductType(val value: String) {
    EMERGENCY_PLAN("emergency_plan"),
    REGULAR_SAVINGS("savings"),
    BALANCED_PORTFOLIO("balanced_portfolio"),
    GROWTH_PORTFOLIO("growth_portfolio");

    companion object {
        fun fromValue(value: String): GoalRecommendationProductType {
            return entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: REGULAR_SAVINGS
        }
    }
}
