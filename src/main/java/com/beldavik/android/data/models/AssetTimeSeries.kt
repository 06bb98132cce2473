/*
 * One point in a series: a date-time string as sent, with a Float value.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class AssetTimeSeries(
    @SerializedName("datetime")
    var datetime: String,
    @SerializedName("value")
    var value: Float
)
