/*
 * Holds a plan's amount as text, optional next charge date and recurrence, and its status, as
 * parsed by Gson.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class AutomationSettings(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("next_charge_date")
    val nextChargeDate: String?,
    @SerializedName("recurrence")
    val recurrence: Recurrence?,
    @SerializedName("status")
    val status: PlanStatus,
)
