/*
 * Holds one dated price and return point. Gson reads the snake_case keys from @SerializedName,
 * while kotlinx.serialization ignores that annotation and uses the Kotlin property names.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
data class TimeSeriesData(
    @SerializedName("date")
    val date: String,
    @SerializedName("offer_price")
    val offerPrice: Double,
    @SerializedName("bid_price")
    val bidPrice: Double,
    @SerializedName("weighted_return")
    val weightedReturn: Double,
    @SerializedName("annual_return")
    val annualReturn: Double,
    @SerializedName("ytd_return")
    val ytdReturn: Double
)
