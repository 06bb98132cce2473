/*
 * Holds a stock's price-to-earnings data parsed by Gson: the current ratio as text, a
 * meaningfulness flag, an optional summary and comparison rows.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockPERatio(
    @SerializedName("symbol") val symbol: String,
    @SerializedName("current_pe_ratio") val currentPeRatio: String,
    @SerializedName("is_meaningful") val isMeaningful: Boolean,
    @SerializedName("summary") val summary: StockPERatioSummaryItem?,
    @SerializedName("comparison_items") val comparisonItems: List<StockMetadataItem>,
)
