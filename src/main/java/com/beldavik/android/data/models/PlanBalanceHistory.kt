/*
 * Holds one dated balance and principal entry for a plan, read by Gson from snake_case JSON keys.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Unlike Plan, balance and principal arrive as Double rather than String, so they need no parsing.
 */
data class PlanBalanceHistory(
    @SerializedName("balance") val balance: Double,
    @SerializedName("date") val date: String,
    @SerializedName("id") val id: Int,
    @SerializedName("plan_id") val planId: String,
    @SerializedName("principal") val principal: Double
)
