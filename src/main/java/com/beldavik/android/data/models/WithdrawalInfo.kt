/*
 * Gson-mapped result on whether withdrawal is allowed and the holding period in days.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class WithdrawalInfo(
    @SerializedName("can_withdraw") val canWithdraw: Boolean,
    @SerializedName("holding_period_days") val holdingPeriodDays: Int
)
