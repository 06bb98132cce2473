/*
 * Holds one dated snapshot of a fund's offer and bid prices and its returns, filled by Gson. The
 * annual and year-to-date returns also accept the plural keys annual_returns and ytd_returns, so
 * either spelling fills the same field.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class FundPrice(
    @SerializedName(value = "fund_id")
    val fundId: String,

    @SerializedName(value = "offer_price")
    val offerPrice: Float,

    @SerializedName(value = "bid_price")
    val bidPrice: Float,

    @SerializedName(value = "weighted_return")
    val weightedReturn: Float,

    @SerializedName(value = "annual_return", alternate = ["annual_returns"])
    val annualReturns: Float,

    @SerializedName(value = "ytd_return", alternate = ["ytd_returns"])
    val ytdReturns : Float,

    @SerializedName(value = "date")
    val date: String,
)
