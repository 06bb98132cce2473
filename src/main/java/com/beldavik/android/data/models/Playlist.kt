/*
 * Gson model for a playlist. It is also Parcelable, so it can be passed between Android
 * components.
 */
package com.beldavik.android.data.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The video list is nullable, so callers must handle a missing list.
 */
@Parcelize
public data class Playlist(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("publishedAt") val publishedAt: String,
    @SerializedName("videos") val videos: List<Story>?
) : Parcelable
