/*
 * Names one plan by id and name, with an optional product type, as nested in transactions.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class PlanX(
    @field:SerializedName("plan_id") val planId: String,
    @field:SerializedName("plan_name") val planName: String,
    @field:SerializedName("product_type") val productType: String?,
)
