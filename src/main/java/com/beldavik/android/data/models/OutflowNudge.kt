/*
 * Holds a title, subtext and amount read by Gson. Parcelize lets it travel between Android
 * components in a Bundle.
 */
package com.beldavik.android.data.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class OutflowNudge(
    @SerializedName("title")
    val title: String,
    @SerializedName("subtext")
    val subtext: String,
    @SerializedName("amount")
    val amount: Double,

    ) : Parcelable
