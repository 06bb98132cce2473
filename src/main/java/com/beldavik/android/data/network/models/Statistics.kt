/*
 * Holds the absolute and percentage gross return figures, which Gson maps as strings rather than
 * numbers.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class Statistics(
  @SerializedName("gross_return_absolute") var grossReturnAbsolute: String,
  @SerializedName("gross_return_percentage") var grossReturnPercentage: String
)
