/*
 * One point of a projected series: a numeric value with an optional datetime string.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class ProjectedTimeSeries(
    @SerializedName("value") val value: Double,
    @SerializedName("datetime") val datetime: String?
)
