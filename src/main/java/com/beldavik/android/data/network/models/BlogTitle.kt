package com.beldavik.android.data.network.models

import ln.c_2

/**
 * Read only when the yoast head has no title.
 */
data class BlogTitle(
    @c_2("rendered") val rendered: String?,
)
