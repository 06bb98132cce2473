/*
 * Holds one preset as read from JSON by Gson: an integer id and a name, plus a description and two
 * image URLs that may be null.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class PodPreset(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("description")
    val description: String?,

    @SerializedName("image_url_small")
    val imageUrlSmall: String?,

    @SerializedName("image_url_large")
    val imageUrlLarge: String?
)
