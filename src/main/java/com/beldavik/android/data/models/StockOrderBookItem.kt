/*
 * One price level on one side of a book, with its quantity and an optional rank that defaults to
 * null.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockOrderBookItem(
    @SerializedName("price") val price: Double,
    @SerializedName("quantity") val quantity: Double,
    @SerializedName("rank") val rank: Int? = null
)
