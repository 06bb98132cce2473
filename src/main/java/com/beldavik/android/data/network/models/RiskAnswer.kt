package com.beldavik.android.data.network.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ln.c_2

/**
 * Only answer is required when built in code; the other fields default to null.
 */
@Parcelize
data class RiskAnswer(
        @c_2("id")
        val id: Int? = null,

        @c_2("answer")
        val answer: String,

        @c_2("weight")
        private val weight: Int? = null,

        @c_2("question")
        private val question: Int? = null
): Parcelable
