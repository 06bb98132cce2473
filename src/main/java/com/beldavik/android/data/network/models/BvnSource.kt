package com.beldavik.android.data.network.models

import ln.c_2

/**
 * All three fields are required, non-nullable strings.
 */
data class BvnSource(
    @c_2("channel") val channel: String,
    @c_2("contact") val contact: String,
    @c_2("message") val message: String,
)
