/*
 * Gson model for a plan, with its balance as a string and a flag for whether it has matured.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class PlanY(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("balance") val balance: String,
    @SerializedName("product_type") val productType: String,
    @SerializedName("is_matured") val isMatured: Boolean
)
