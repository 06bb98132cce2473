/*
 * Links a question id to a list of answer strings for dependency checks.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class KycQuestionDependsOn(
    @SerializedName("question_id") val questionId: String,
    @SerializedName("answers") val answers: List<String>
)
