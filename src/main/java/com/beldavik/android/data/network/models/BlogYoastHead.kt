package com.beldavik.android.data.network.models

import ln.c_2

/**
 * Each field here wins over the matching top-level post field.
 */
data class BlogYoastHead(
    @c_2("title") val title: String?,
    @c_2("og_image") val ogImage: List<BlogOgImage>?,
    @c_2("og_url") val ogUrl: String?,
    @c_2("twitter_misc") val twitterMisc: BlogTwitterMisc?,
    @c_2("article_published_time") val publishedTime: String?,
)
