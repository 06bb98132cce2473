/*
 * Gson model for the result of a plan rate calculation, with every figure held as a nullable
 * string.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is a string that defaults to null. Amounts, rates and period counts must be parsed
 * before any arithmetic, and a key missing from the JSON leaves its field null.
 */
data class PlanRateResponse(
    @SerializedName("time_period") val timePeriod: String? = null,
    @SerializedName("time_period_display") val timePeriodDisplay: String? = null,
    @SerializedName("investment_amount") val investmentAmount: String? = null,
    @SerializedName("annual_return") val annualReturn: String? = null,
    @SerializedName("current_value") val currentValue: String? = null,
    @SerializedName("total_earnings") val totalEarnings: String? = null,
    @SerializedName("calculation_method") val calculationMethod: String? = null,
    @SerializedName("plan_type") val planType: String? = null,
    @SerializedName("interest_tenure") val interestTenure: String? = null,
    @SerializedName("number_of_periods") val numberOfPeriods: String? = null,
    @SerializedName("interest_rate") val interestRate: String? = null,
    @SerializedName("rate_per_period") val ratePerPeriod: String? = null,
    @SerializedName("frequency") val frequency: String? = null,
    @SerializedName("future_value") val futureValue: String? = null
)
