/*
 * Gson request body for a plan rate calculation, in which only the plan type is required.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * The optional fields default to null, so callers set only the inputs they have.
 */
data class PlanRateRequest(
    @SerializedName("plan_type") val planType: String,
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("end_date") val endDate: String? = null,
    @SerializedName("amount") val amount: Long? = null,
    @SerializedName("frequency") val frequency: String? = null,
    @SerializedName("time_period") val timePeriod: String? = null
)
