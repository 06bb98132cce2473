/*
 * Holds a numeric score with display text and remark, used for the diversification and liquidity
 * ratings below.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockPortfolioInsightRating(
    @SerializedName("rating") val rating: Int,
    @SerializedName("text") val text: String,
    @SerializedName("remark") val remark: String,
)
