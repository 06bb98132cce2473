package com.beldavik.android.data.models

import ln.c_2

/**
 * Amounts stay as strings while twr is a Double; only investmentPrinciple may be null.
 */
data class UsdIndex(
    @field:c_2("id")
    val id: String,
    @field:c_2("amount_invested")
    val amountInvested: String,
    @field:c_2("current_value")
    val currentValue: String,
    @field:c_2("risk_level")
    val riskLevel: Int,
    @field:c_2("investment_principle")
    val investmentPrinciple: String?,
    @field:c_2("twr")
    val twr: Double
)
