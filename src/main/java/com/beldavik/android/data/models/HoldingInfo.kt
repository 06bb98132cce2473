/*
 * Gson-parsed holding profile; only symbol is non-nullable, while corporate info, about text and
 * news may be null.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class HoldingInfo(
    @SerializedName("corporate_info") val corporateInfo: Map<String, String>?,
    @SerializedName("about") val about: String?,
    @SerializedName("news") val news: List<HoldingNews>?,
    @SerializedName("symbol") val symbol: String
)
