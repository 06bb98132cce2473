/*
 * One KYC answer keyed by question id; userAnswer may be null.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class KycAnswer(
    @SerializedName("question_id")
    val questionId: String,
    @SerializedName("user_answer")
    val userAnswer: String?
)
