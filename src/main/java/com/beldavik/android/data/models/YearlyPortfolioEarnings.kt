/*
 * Pairs a year and month with that period's returns, mapped by Gson.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class YearlyPortfolioEarnings(
    @SerializedName("year") val year: Int,
    @SerializedName("month") val month: Int,
    @SerializedName("data") val data: PortfolioPreviousMonthsReturns
)
