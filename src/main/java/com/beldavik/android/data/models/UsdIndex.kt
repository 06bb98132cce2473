package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Amounts stay as strings while twr is a Double; only investmentPrinciple may be null.
 */
data class UsdIndex(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("amount_invested")
    val amountInvested: String,
    @field:SerializedName("current_value")
    val currentValue: String,
    @field:SerializedName("risk_level")
    val riskLevel: Int,
    @field:SerializedName("investment_principle")
    val investmentPrinciple: String?,
    @field:SerializedName("twr")
    val twr: Double
) {
    /** The names the plan screens read these fields by: the value (cents), its return and the index's risk level. */
    val price: String get() = currentValue
    val balance: String get() = currentValue
    val percentageChange: Double get() = twr
    val indexId: Int get() = riskLevel
}
