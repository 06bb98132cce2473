/*
 * Small Gson model that holds a plan id and its balance string.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class PlanZ(
    @SerializedName("id") val id: String,
    @SerializedName("balance") val balance: String
)
