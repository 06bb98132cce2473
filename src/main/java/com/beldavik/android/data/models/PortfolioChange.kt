/*
 * Holds the change summary nested under "change" in Portfolio; the sign, percentage and net cash
 * flow all arrive as strings.
 */
package com.beldavik.android.data.models

data class PortfolioChange(
    @field:com.google.gson.annotations.SerializedName("is_positive") val isPositive: String,
    @field:com.google.gson.annotations.SerializedName("percentage_change") val percentageChange: String,
    @field:com.google.gson.annotations.SerializedName("net_cash_flow") val netCashFlow: String
)
