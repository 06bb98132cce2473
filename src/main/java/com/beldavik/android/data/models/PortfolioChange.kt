package com.beldavik.android.data.models

/**
 * isPositive is a String, not a Boolean, so callers compare its text.
 */
data class PortfolioChange(
    @field:ln.c_2("is_positive") val isPositive: String,
    @field:ln.c_2("percentage_change") val percentageChange: String,
    @field:ln.c_2("net_cash_flow") val netCashFlow: String
)
