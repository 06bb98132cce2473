/*
 * Describes the display data of a group preset read from JSON. The dark color and the animation
 * URL may be null, and rank is 1 when built in Kotlin code without one.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class GroupPreset(
    @SerializedName("group_type")
    val groupType: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("bg_color")
    val bgColor: String,
    @SerializedName("bg_color_dark")
    val bgColorDark: String? = null,
    @SerializedName("rank")
    val rank: Int = 1,
    @SerializedName("animation_url")
    val animationUrl: String? = null
)
