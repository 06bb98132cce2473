/*
 * A titled group of comparison rows: one header string above its list of rows.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class StockComparisonSection(
    @SerializedName("header") val header: String,
    @SerializedName("rows") val rows: List<StockComparisonSectionRow>
)
