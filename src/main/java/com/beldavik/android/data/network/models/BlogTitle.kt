/*
 * Gson model holding a post title's rendered text from the blog API.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class BlogTitle(
    @SerializedName("rendered") val rendered: String?,
)
