/*
 * Holds one article's listing data, keeping its publication time as a raw string; image and
 * reading time may be null.
 */
package com.beldavik.android.data.models

data class Article (
        val id: String,
        val title: String,
        val categories: List<String>,
        val url: String,
        val image: String?,
        val publishedAt: String,
        val readingTime: String?
            )
