package com.beldavik.android.data.network.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ln.c_2

/**
 * caption, subCaption and answers are nullable, so a null answers list differs from an empty one.
 */
@Parcelize
data class RiskQuestionResponse(
        @c_2("id")
        private val id: Int,

        @c_2("question")
        val question: String,

        @c_2("caption")
        val caption: List<String>?,

        @c_2("sub_caption")
        private val subCaption: List<String>?,

        @c_2("category")
        val category: String,

        @c_2("answers")
        val answers: List<RiskAnswer>?
): Parcelable
