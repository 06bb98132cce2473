/*
 * Gson model of a blog post; toArticle maps it to an Article, preferring Yoast metadata over the
 * plain post fields and returning null when a required value is missing.
 */
package com.beldavik.android.data.network.models

import app.format.normalizeWhitespace
import app.util.FeatureFlags
import com.beldavik.android.data.models.Article
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class BlogPostResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("link") val link: String?,
    @SerializedName("categories") val categories: List<Int>?,
    @SerializedName("tags") val tags: List<Int>?,
    @SerializedName("title") val title: BlogTitle?,
    @SerializedName("yoast_head_json") val yoastHead: BlogYoastHead?,
) {
    fun toArticle(): Article? {
        val postId = id ?: return null
        // Only posts carrying tag 493 become articles.
        if (tags?.contains(493) != true) return null
        // The title comes from the Yoast title, then the rendered title; with neither, there is no
        // article.
        val resolvedTitle = yoastHead?.title ?: title?.rendered ?: return null
        // The URL is never null: it uses Yoast og_url, then link, then a URL built from the post
        // id.
        val resolvedUrl = yoastHead?.ogUrl ?: link ?: "https://company.example/blog/?p=$postId"
        // Category ids missing from FeatureFlags.categoryNames are dropped rather than mapped to
        // placeholders.
        val resolvedCategories = categories?.mapNotNull { FeatureFlags.categoryNames[it] } ?: emptyList()
        val publishedTime = yoastHead?.publishedTime ?: date ?: return null
        // Shortens the reading time: "3 Minutes" lowercases to "3 minutes", splits into ["3",
        // "minutes"] and becomes "3 min".
        val formattedTime =
            yoastHead
                ?.twitterMisc
                ?.readingTime
                ?.lowercase(Locale.ROOT)
                ?.normalizeWhitespace()
                ?.split(" ", limit = 2)
                ?.let { "${it[0]} ${it.lastOrNull()?.take(3)}" }

        return Article(
            id = postId,
            title = resolvedTitle,
            categories = resolvedCategories,
            url = resolvedUrl,
            image = yoastHead?.ogImage?.firstOrNull()?.url,
            publishedAt = publishedTime,
            readingTime = formattedTime,
        )
    }
}
