/*
 * Holds one constituent's symbol, logo URL, weight, name, sector and asset class, all as mutable
 * strings filled by Gson.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class ConstituentData(
    @SerializedName("symbol")
    var symbol: String,
    @SerializedName("logo_url")
    var logoUrl: String,
    @SerializedName("weight")
    var weight: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("sector")
    var sector: String,
    @SerializedName("asset_class")
    var assetClass: String
)
