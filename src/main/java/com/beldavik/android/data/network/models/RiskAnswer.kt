/*
 * Parcelable answer option for a risk question. Only the answer text is required, so one can be
 * built without an id, weight or question reference.
 */
package com.beldavik.android.data.network.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class RiskAnswer(
        @SerializedName("id")
        val id: Int? = null,

        @SerializedName("answer")
        val answer: String,

        @SerializedName("weight")
        private val weight: Int? = null,

        @SerializedName("question")
        private val question: Int? = null
): Parcelable
