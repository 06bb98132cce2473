/*
 * Pairs a question id with the chosen option's key for JSON.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class QuizAnswer(
    @SerializedName("question_id") val questionId: Int,
    @SerializedName("option_key") val optionKey: String,
)
