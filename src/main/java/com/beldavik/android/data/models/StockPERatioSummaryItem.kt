/*
 * Holds the heading and body text of a P/E ratio summary, parsed by Gson.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockPERatioSummaryItem(
    @SerializedName("header") val header: String,
    @SerializedName("body_text") val bodyText: String,
)
