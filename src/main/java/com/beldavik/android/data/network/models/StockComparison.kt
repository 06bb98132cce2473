/*
 * Top level of a stock comparison read from JSON: optional data-source names plus sections of
 * labeled rows.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class StockComparison(
    @SerializedName("data_sources") val dataSources: List<String>?,
    @SerializedName("sections") val sections: List<StockComparisonSection>
)
