package com.beldavik.android.data.models

import app.util.PlanFrequency

/**
 * One recommended emergency-fund saving: targetAmount every frequency period reaches amountRequired
 * in monthsNeeded periods; currency holds the fund's interest rate (a fraction).
 */
data class ApiMessage(
    val targetAmount: Double,
    val frequency: PlanFrequency,
    val amountRequired: Double,
    val monthsNeeded: Int,
    val currency: Double,
)
