/*
 * Gson-mapped level record. Its value, cap and reward amount arrive as strings, not numbers.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class Level(
    @SerializedName("value") val value: String,
    @SerializedName("name") val name: String,
    @SerializedName("cap") val cap: String,
    @SerializedName("reward_amount") val rewardAmount: String
)
