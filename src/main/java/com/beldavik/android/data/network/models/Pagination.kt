/*
 * Gson fills paging data with optional next and previous strings. Only totalPage and pageSize are
 * readable outside, while the private fields still count in equals and toString.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class Pagination(
    @SerializedName("next")
    private val next: String?,
    @SerializedName("previous")
    private val previous: String?,
    @SerializedName("current_page")
    private val currentPage: Int,
    @SerializedName("total_pages")
    val totalPage: Int,
    @SerializedName("page_size")
    val pageSize: Int,
    @SerializedName("count")
    private val count: Int

)
