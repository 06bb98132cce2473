/*
 * Holds whether a plan exists and its balance string. Aliases expose these values, and isActive
 * and isEmpty are always opposite.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class PlanSummary(
    @SerializedName("plan_exist") val isPlanExist: Boolean,
    @SerializedName("plan_balance") val planBalance: String
) {
    val amount get() = planBalance
    val isActive get() = isPlanExist
    val isEmpty get() = !isPlanExist
}
