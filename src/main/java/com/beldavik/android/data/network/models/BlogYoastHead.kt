/*
 * Gson model of a post's Yoast head metadata; BlogPostResponse.toArticle prefers these values and
 * uses only the first og_image entry.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class BlogYoastHead(
    @SerializedName("title") val title: String?,
    @SerializedName("og_image") val ogImage: List<BlogOgImage>?,
    @SerializedName("og_url") val ogUrl: String?,
    @SerializedName("twitter_misc") val twitterMisc: BlogTwitterMisc?,
    @SerializedName("article_published_time") val publishedTime: String?,
)
