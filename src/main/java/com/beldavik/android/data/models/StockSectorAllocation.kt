/*
 * One sector's percentage and display color string, plus the securities it contains as
 * StockSectorAllocationSecurity entries with their own percentages.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockSectorAllocation(
    @SerializedName("sector")
    val sector: String,
    @SerializedName("percentage")
    val percentage: Double,
    @SerializedName("color")
    val color: String,
    @SerializedName("securities")
    val securities: List<StockSectorAllocationSecurity>,
)
