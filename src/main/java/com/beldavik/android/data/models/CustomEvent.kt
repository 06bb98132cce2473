/*
 * Describes one named event within a session and an optional flow, with optional string
 * parameters. timestamp defaults to the current time formatted by toTZString when the constructor
 * is called without it.
 */
package com.beldavik.android.data.models

import app.format.toTZString
import java.util.Calendar
import com.google.gson.annotations.SerializedName as JsonField

data class CustomEvent(
    @JsonField("session_id") val sessionId: String,
    @JsonField("event") val event: String,
    @JsonField("flow_name") val flowName: String?,
    @JsonField("parameter") val params: Map<String, String>?,
    @JsonField("timestamp") val timestamp: String = Calendar.getInstance().toTZString()
)
