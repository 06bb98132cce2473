/*
 * Describes one preset read from JSON, mapping its snake_case keys onto properties.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * The key image_url_small fills imageUrl and preset_description fills description. bgColorDark and
 * animationUrl may be null, and rank defaults to 1.
 */
data class Preset(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("image_url_small")
    val imageUrl: String,
    @SerializedName("bg_color")
    val bgColor: String,
    @SerializedName("bg_color_dark")
    val bgColorDark: String? = null,
    @SerializedName("rank")
    val rank: Int = 1,
    @SerializedName("animation_url")
    val animationUrl: String? = null,
    @SerializedName("preset_description")
    val description: String?,
)
