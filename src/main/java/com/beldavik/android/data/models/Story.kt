package com.beldavik.android.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField
import kotlinx.parcelize.Parcelize

@Parcelize
data class Story(
    @JsonField("id")
    val id: Int,
    @JsonField("category")
    val category: String,
    @JsonField("title")
    val title: String,
    @JsonField("url")
    val url: String,
    @JsonField("public_url")
    val publicUrl: String?,
    @JsonField("cover_image_url")
    val coverImageUrl: String?,
    @JsonField("cta")
    val cta: String?,
    @JsonField("cta_url")
    val ctaUrl: String?,
    @JsonField("publishedAt")
    val publishedAt: String,
    @JsonField("youtube_url")
    val youtubeUrl: String?
) : Parcelable {

    // Cover image URL, falling back to the share URL when there is none
    fun getDisplayImageUrl(): String {
        // Only null falls back here. An empty or blank cover URL is returned as is, unlike the
        // blank check in getShareUrl.
        return coverImageUrl ?: getShareUrl()
    }

    // Public URL when it is set and not blank, otherwise the plain URL
    fun getShareUrl(): String {
        return if (!publicUrl.isNullOrBlank()) {
            // Smart-cast to non-null through the isNullOrBlank contract.
            publicUrl
        } else {
            url
        }
    }
}
