/*
 * One answer option of a quiz question. key reads the JSON name option_key, the same name
 * QuizAnswer uses, and imageUrl and description may be null.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class QuizQuestionOption(
    var id: Int,
    @SerializedName("option_text") var title: String,
    @SerializedName("option_key") var key: String,
    @SerializedName("url") var imageUrl: String?,
    @SerializedName("event_value") var eventValue: String,
    var description: String?,
)
