/*
 * Portfolio category keys mapped from lowercase JSON names, while UNKNOWN matches only the literal
 * "UNKNOWN" and any other unmatched string becomes null.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

enum class ManagedPortfolioCategoryKey {
    @SerializedName("all")
    ALL,
    @SerializedName("start_here")
    START_HERE,
    @SerializedName("halal")
    HALAL,
    @SerializedName("recommended")
    RECOMMENDED,
    UNKNOWN,
}
