/*
 * One quiz question parsed from JSON. id and options keep their property names as keys, while the
 * other fields are renamed.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class QuizQuestion(
    var id: Int,
    @SerializedName("question_text") var title: String,
    @SerializedName("question_order") var order: Int,
    @SerializedName("event_key") var eventKey: String,
    var options: List<QuizQuestionOption>,
)
