/*
 * Single security within a sector allocation: symbol, name, nullable logo and percentage, each
 * mapped from its JSON key.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockSectorAllocationSecurity(
    @SerializedName("symbol")
    val symbol: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("percentage")
    val percentage: Double,
)
