/*
 * Gson-mapped record of one failed charge: its message, failure time as text, whether it was
 * automated, and an optional original amount.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class LastChargeFailure(
    @SerializedName("message") val message: String,
    @SerializedName("failed_at") val failedAt: String,
    @SerializedName("is_automated") val isAutomated: Boolean,
    @SerializedName("original_amount") val originalAmount: Double?,
)
