package com.beldavik.android.data.network.models

import ln.c_2

/**
 * Keys here are camelCase, unlike Pagination; totalPage maps to "total".
 */
data class MetaPagination(
    @c_2("page")
    private val currentPage: Int,
    @c_2("total")
    val totalPage: Int,
    @c_2("pageSize")
    val pageSize: Int,
    @c_2("pageCount")
    private val count: Int

)
