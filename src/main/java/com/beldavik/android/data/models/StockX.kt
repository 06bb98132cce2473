/*
 * Describes one stock as Gson reads it: symbol, name, an optional logo URL, the current price and
 * the previous-day change, plus nullable extra fields.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * When the Kotlin constructor is called without priceChange, tags, isIndex or rank, those fields
 * default to null.
 */
data class StockX(
    @SerializedName("symbol")
    val symbol: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("logo_url")
    val logo: String?,

    @SerializedName("current_price")
    val currentPrice: Double,
    @SerializedName("prev_day_change")
    val prevDayChange: Double,
    @SerializedName("price_change")
    val priceChange: Double? = null,
    @SerializedName("tags")
    val tags: List<String>? = null,
    @SerializedName("is_index")
    val isIndex: Boolean? = null,
    @SerializedName("rank")
    val rank: Int? = null
)
