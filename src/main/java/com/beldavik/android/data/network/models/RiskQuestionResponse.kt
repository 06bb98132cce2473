/*
 * Parcelable risk-profile question read by Gson, carrying its text, category and optional
 * captions. Its answer options use RiskAnswer and may be null, so callers must handle a missing
 * list.
 */
package com.beldavik.android.data.network.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class RiskQuestionResponse(
        @SerializedName("id")
        private val id: Int,

        @SerializedName("question")
        val question: String,

        @SerializedName("caption")
        val caption: List<String>?,

        @SerializedName("sub_caption")
        private val subCaption: List<String>?,

        @SerializedName("category")
        val category: String,

        @SerializedName("answers")
        val answers: List<RiskAnswer>?
): Parcelable
