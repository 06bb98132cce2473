/*
 * Two priority kinds, each tied to a wire string that fromValue matches back case-insensitively.
 */
package com.beldavik.android.data.models

enum class RecommendationPriorityType(val value: String) {
    PRIMARY("primary"),
    ALTERNATIVE("alternative");

    companion object {
        fun fromValue(value: String): RecommendationPriorityType {
            // Any unmatched string falls back to ALTERNATIVE instead of throwing.
            return entries.find {
                it.value.equals(
                    value,
                    ignoreCase = true
                )
            } ?: ALTERNATIVE
        }
    }
}
