/*
 * One section of asset data: a type, a header and a mutable list of holdings read from
 * "body_list".
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName
import portfolio.HoldingData

data class AssetData(
    @SerializedName("type")
    var type: String,
    @SerializedName("header")
    var header: String,
    @SerializedName("body_list")
    var bodyList: MutableList<HoldingData>
)
