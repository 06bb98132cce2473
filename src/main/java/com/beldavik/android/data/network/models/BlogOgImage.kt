/*
 * Gson model of one image entry in a post's Yoast metadata.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class BlogOgImage(
    @SerializedName("url") val url: String?,
)
