/*
 * Holds the low and high price limits and the step value that Gson reads from snake_case JSON
 * keys.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockValidationRule(
    @SerializedName("limit_low_price")
    val limitLowPrice: Double,
    @SerializedName("limit_high_price")
    val limitHighPrice: Double,
    @SerializedName("limit_step_value")
    val limitStepValue: Double,
)
