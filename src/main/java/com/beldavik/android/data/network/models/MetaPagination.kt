/*
 * Gson fills page counts from camel-case keys. The "total" key lands in totalPage, and "pageCount"
 * lands in the private count.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class MetaPagination(
    @SerializedName("page")
    private val currentPage: Int,
    @SerializedName("total")
    val totalPage: Int,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("pageCount")
    private val count: Int

)
