/*
 * Gson-mapped comparison of current and previous month earnings, carrying server-written messages
 * and the percentage change between the two months.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Only sign and prevMonthEarnings are declared nullable, so a first month with no prior earnings
 * can arrive without them.
 */
data class NairaEarningsComparisonForLastTwoMonths(
    @SerializedName("primary_message")
    val primaryMessage: String,
    @SerializedName("secondary_message")
    val secondaryMessage: String,
    @SerializedName("change_type")
    val changeType: String,
    @SerializedName("sign")
    val sign: String?,
    @SerializedName("earnings_category")
    val earningsCategory: String,
    @SerializedName("percentage_change")
    val percentageChange: Double,
    @SerializedName("prev_month_earnings")
    val prevMonthEarnings: Double?,
    @SerializedName("current_month_earnings")
    val currentMonthEarnings: Double
)
