/*
 * Roles for each side of a comparison row's bar, mapped by Gson from the lowercase JSON strings
 * named on each constant.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

enum class StockComparisonRole {
    @SerializedName("higher")
    HIGHER,

    @SerializedName("lower")
    LOWER,

    @SerializedName("missing")
    MISSING,

    @SerializedName("negative")
    NEGATIVE,

    @SerializedName("neutral")
    NEUTRAL
}
