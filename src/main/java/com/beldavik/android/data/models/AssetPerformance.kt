/*
 * A titled series of dated values. The JSON key "body_list" is read into timeseries.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class AssetPerformance(
    @SerializedName("type")
    var type: String,
    @SerializedName("header")
    var header: String,
    @SerializedName("body_list")
    var timeseries: MutableList<AssetTimeSeries>
)
