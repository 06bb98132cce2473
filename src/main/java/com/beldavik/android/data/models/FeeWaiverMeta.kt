/*
 * Holds fee-waiver counts as Ints and the total amount waived as a Double, each mapped by Gson
 * from its own snake_case key.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class FeeWaiverMeta (
    @SerializedName(value = "available_fee_waivers") val availableFeeWaivers: Int,
    @SerializedName(value = "used_fee_waivers") val usedFeeWaivers: Int,
    @SerializedName(value = "expired_fee_waivers") val expiredFeeWaivers: Int,
    @SerializedName(value = "total_fees_waived") val totalFeesWaived: Double
)
