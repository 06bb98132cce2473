/*
 * Holds a metadata block from JSON through Gson: type and header are required, while the
 * sub-header, slug, body text and KeyValue body list are optional.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockMetadataItem(
    @SerializedName("type") val type:String,
    @SerializedName("header") val header:String,
    @SerializedName("sub_header") val subHeader:String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("body_text") val bodyText:String? = null,
    @SerializedName("body_list") val bodyList:List<KeyValue>? = null,
)
