/*
 * Holds one year's annual return as strings, and the return may be null.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class FundPerformance(
    @SerializedName("annual_return")
    val annualReturn: String?,
    @SerializedName("year")
    val year: String
)
