/*
 * Gson model for Yoast's twitter_misc block, read for the reading-time label.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class BlogTwitterMisc(
    @SerializedName("Est. reading time") val readingTime: String?,
)
