package com.beldavik.android.data.network.models

import ln.c_2

/**
 * Numeric results such as futureValue and interestRate are Strings and need parsing before
 * arithmetic.
 */
data class FVResponse(
    @c_2("frequency")
    private val frequency: String,

    @c_2("future_value")
    val futureValue: String,

    @c_2("interest_rate")
    val interestRate: String,

    @c_2("interest_tenure")
    private val interestTenure: String,

    @c_2("number_of_periods")
    val numberOfPeriods: String,

    @c_2("rate_per_period")
    private val ratePerPeriod: String
)
