/*
 * Carries monthly, quarterly, yearly and lifetime earnings totals as nullable numbers, read by
 * Gson from longer JSON keys.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

data class EarningPeriod(
    @field:JsonField("monthly_earnings") val month: Double?,
    @field:JsonField("quarterly_earnings") val quarter: Double?,
    @field:JsonField("yearly_earnings") val year: Double?,
    @field:JsonField("lifetime_earnings") val lifetime: Double?
)
