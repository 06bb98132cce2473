/*
 * Gson-mapped projection holding parallel lists of averages, bounds and timestamps, plus
 * Statistics. Only the average is readable outside the class.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class ProjectedSeries(
    @SerializedName("average")
    val average: List<Float>,

    @SerializedName("lower_bound")
    private val lowerBound: List<Float>,

    @SerializedName("statistics")
    private val statistics: Statistics,

    @SerializedName("timestamp")
    private val timestamp: List<String>,

    @SerializedName("upper_bound")
    private val upperBound: List<Float>
)
