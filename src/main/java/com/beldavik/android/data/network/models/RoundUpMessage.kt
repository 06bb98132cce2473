/*
 * Parcelable round-up prompt read from JSON. The show flag decides whether it appears, and the
 * image URL is optional.
 */
package com.beldavik.android.data.network.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class RoundUpMessage(
        @SerializedName("show")
        val show: Boolean,

        @SerializedName("title")
        val title: String,

        @SerializedName("sub_text")
        val subText: String,

        @SerializedName("image_url")
        val imageUrl: String?
): Parcelable
