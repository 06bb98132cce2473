package com.beldavik.android.data.network.models

import ln.c_2

/**
 * Only average is readable outside; bounds, statistics and timestamps stay private without
 * accessors.
 */
data class ProjectedSeries(
    @c_2("average")
    val average: List<Float>,

    @c_2("lower_bound")
    private val lowerBound: List<Float>,

    @c_2("statistics")
    private val statistics: Statistics,

    @c_2("timestamp")
    private val timestamp: List<String>,

    @c_2("upper_bound")
    private val upperBound: List<Float>
)
