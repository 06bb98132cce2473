package com.beldavik.android.data.network.models

import ln.c_2

/**
 * Only the first entry's url becomes an Article image.
 */
data class BlogOgImage(
    @c_2("url") val url: String?,
)
