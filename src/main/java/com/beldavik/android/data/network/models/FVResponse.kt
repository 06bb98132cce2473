/*
 * Holds a future-value calculation result whose values all stay strings, so callers parse numbers
 * themselves. Frequency, tenure and rate per period are private but still count in equals,
 * hashCode, toString and copy.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class FVResponse(
    @SerializedName("frequency")
    private val frequency: String,

    @SerializedName("future_value")
    val futureValue: String,

    @SerializedName("interest_rate")
    val interestRate: String,

    @SerializedName("interest_tenure")
    private val interestTenure: String,

    @SerializedName("number_of_periods")
    val numberOfPeriods: String,

    @SerializedName("rate_per_period")
    private val ratePerPeriod: String
)
