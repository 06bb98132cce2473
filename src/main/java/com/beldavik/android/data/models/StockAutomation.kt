/*
 * Holds the automation_details object nested in Stock: an amount, an optional recurrence and a
 * plan status.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockAutomation(
    @SerializedName("automation_amount") val amount: Double,
    @SerializedName("recurrence") val recurrence: Recurrence?,
    @SerializedName("status") val status: PlanStatus
)
