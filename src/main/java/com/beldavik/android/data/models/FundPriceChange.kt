/*
 * Holds one fund price change as Gson-mapped strings, where isPositive is text and not a Boolean.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class FundPriceChange(
    @SerializedName(value = "id")
    var id: String,

    @SerializedName(value = "price_change")
    val priceChange: String,

    @SerializedName(value = "is_positive")
    val isPositive: String,
)
