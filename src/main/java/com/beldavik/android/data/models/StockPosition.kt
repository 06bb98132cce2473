package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

// stock position
data class StockPosition(
    @SerializedName("symbol")
    val symbol: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("logo_url")
    val logo: String?,
    @SerializedName("balance")
    val balance: Double,
    @SerializedName("distribution")
    val distribution: Double,
    @SerializedName("quantity")
    val quantity: Double,
    @SerializedName("trend_data")
    val trendData: List<StockPositionTrendData>,
)
