/*
 * Maps funding status strings to constants, and fromValue gives UNKNOWN for a null key or any key
 * that is not an exact, case-sensitive match.
 */
package com.beldavik.android.data.models

enum class FundingStatus(val value: String) {
    FUNDED("funded"),
    NOT_FUNDED("not_funded"),
    UNKNOWN("unknown");

    companion object {
        fun fromValue(key: String?): FundingStatus {
            return FundingStatus.entries.find { it.value == key } ?: UNKNOWN
        }
    }
}
