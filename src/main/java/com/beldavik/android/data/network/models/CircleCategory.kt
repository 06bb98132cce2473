/*
 * Gson model of one category's balance, whether a plan exists, and its per-tag breakdown.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class CircleCategory(
    @SerializedName("balance") val balance: Double,
    @SerializedName("plan_exists") val planExists: Boolean,
    @SerializedName("tags") val tags: List<CircleCategoryTags>,
)
