/*
 * Gson maps a top-up nudge's interest rates, amount bounds and plan type from snake_case keys into
 * this mutable class.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * The 0.0 defaults apply only when Kotlin code calls the constructor, and planType has no default,
 * so it must always be passed.
 */
data class EarningsTopUpNudgeResponse(
    @SerializedName("annual_interest_rate")
    var annualInterestRate: Double = 0.0,
    @SerializedName("monthly_interest_rate")
    var monthlyInterestRate: Double = 0.0,
    @SerializedName("suggested_top_up_amount")
    var suggestedTopUpAmount: Double = 0.0,
    @SerializedName("min_top_up_amount")
    var minTopUpAmount: Double = 0.0,
    @SerializedName("max_top_up_amount")
    var maxTopUpAmount: Double = 0.0,
    @SerializedName("total_deposit_amount")
    var totalDepositAmount: Double = 0.0,
    @SerializedName("monthly_earnings_amount")
    var monthlyEarningsAmount: Double = 0.0,
    @SerializedName("plan_type")
    var planType: String
)
