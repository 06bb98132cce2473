/*
 * Holds the market status from JSON through Gson: whether the market is open, plus optional close
 * and next-open time strings.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockMarketInformation(
    @SerializedName("is_open") val isOpen: Boolean,
    @SerializedName("market_close_time") val marketCloseTime: String?,
    @SerializedName("next_open_time") val nextOpenTime: String?,
)
