/*
 * A headed list of constituents. symbol has no annotation, so Gson matches it by its field name.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class AssetConstituents(
    var symbol: String,
    @SerializedName("heading")
    val heading: String,
    @SerializedName("list")
    val list: List<ConstituentData>
)
