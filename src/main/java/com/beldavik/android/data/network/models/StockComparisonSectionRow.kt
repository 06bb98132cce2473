/*
 * One comparison row: a label, the left and right values as display strings, and the hints for how
 * to draw them.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class StockComparisonSectionRow(
    @SerializedName("label") val label: String,
    @SerializedName("left") val left: String,
    @SerializedName("right") val right: String,
    @SerializedName("visualization") val visualization: StockComparisonVisualization
)
