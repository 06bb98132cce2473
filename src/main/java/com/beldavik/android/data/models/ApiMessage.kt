package com.beldavik.android.data.models

import app.util.Frequency2

/**
 * One recommended emergency-fund saving: targetAmount every frequency period reaches amountRequired
 * in monthsNeeded periods; currency holds the fund's interest rate (a fraction).
 */
data class ApiMessage(
    val targetAmount: Double,
    val frequency: Frequency2,
    val amountRequired: Double,
    val monthsNeeded: Int,
    val currency: Double,
)
