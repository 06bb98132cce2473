/*
 * Gson model holding integer lists under the NGN and USD JSON keys.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class HomePill(
    @SerializedName("NGN")
    val ngn: List<Int>?,
    @SerializedName("USD")
    val usd: List<Int>?
)
