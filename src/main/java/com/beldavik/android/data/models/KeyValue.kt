/*
 * Gson model for a labelled display value; explainer, change, slug and rawValue default to null,
 * so Kotlin callers can build it from key and value alone.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class KeyValue(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("explainer")
    val explainer: String? = null,
    @SerializedName("change")
    val change: Double? = null,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("raw_value")
    val rawValue: Double? = null
)
