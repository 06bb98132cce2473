package com.beldavik.android.data.network.models

import ln.c_2

/**
 * Same counts as MetaPagination, with snake_case keys plus next and previous.
 */
data class Pagination(
    @c_2("next")
    private val next: String?,
    @c_2("previous")
    private val previous: String?,
    @c_2("current_page")
    private val currentPage: Int,
    @c_2("total_pages")
    val totalPage: Int,
    @c_2("page_size")
    val pageSize: Int,
    @c_2("count")
    private val count: Int

)
