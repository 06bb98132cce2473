/*
 * Wraps a list of CustomEvent objects with a request timestamp and an email so they serialize
 * together to JSON.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

data class CustomEventReq(
    @JsonField("timestamp") val timestamp: String,
    @JsonField("email") val email: String,
    @JsonField("destinations") val destinations: List<CustomEvent>
)
