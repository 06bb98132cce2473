/*
 * Maps a recurrence from JSON: an Int frequency, an Int read from key bysetpos into byDay, and
 * optional text.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

data class Recurrence(
        @JsonField("frequency")
        val frequency: Int,
        @JsonField("bysetpos")
        val byDay: Int,
        @JsonField("text")
        val text: String?
)
