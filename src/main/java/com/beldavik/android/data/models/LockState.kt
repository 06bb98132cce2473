/*
 * Lock states that Gson maps from lowercase JSON strings, and an unrecognised string deserialises
 * to null rather than NONE.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

enum class LockState {
    @SerializedName("locked") LOCKED,
    @SerializedName("matured") MATURED,
    @SerializedName("idle") IDLE,
    @SerializedName("none") NONE,
}
