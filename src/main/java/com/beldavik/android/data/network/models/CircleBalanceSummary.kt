/*
 * Gson model splitting a balance summary into sports and others categories.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class CircleBalanceSummary(
    @SerializedName("id") var id: String,
    @SerializedName("sports") val sports: CircleCategory,
    @SerializedName("others") val others: CircleCategory,
)
