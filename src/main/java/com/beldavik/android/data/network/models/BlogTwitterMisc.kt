package com.beldavik.android.data.network.models

import ln.c_2

/**
 * A null readingTime leaves Article.readingTime null.
 */
data class BlogTwitterMisc(
    @c_2("Est. reading time") val readingTime: String?,
)
