/*
 * A weighted mutual fund entry with an active flag, read through Gson from the keys fund,
 * is_active and weight.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

data class Asset(
        @JsonField("fund") val fund: MutualFund,
        @JsonField("is_active") val isActive: Boolean,
        @JsonField("weight") val weight: Double
)
