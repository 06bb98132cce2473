/*
 * Groups dividend items under a title; StockDividendDetails holds a list of these.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockDividendBreakdown(
    @SerializedName("title") val title: String,
    @SerializedName("values") val values: List<StockDividendDataItem>
)
