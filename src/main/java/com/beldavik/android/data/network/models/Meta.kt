package com.beldavik.android.data.network.models

import ln.c_2

/**
 * pagination is nullable, so a response may carry no paging details.
 */
data class Meta(
    @c_2("pagination")
    val pagination: MetaPagination?
)
