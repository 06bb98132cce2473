/*
 * Holds one asset class of a global portfolio as a name, a value string and an optional color.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class GlobalPortfolioAssetClass(
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: String,
    @SerializedName("color") val color: String?
)
