/*
 * One news item for a holding, filled by Gson from JSON and held in the news list of HoldingInfo.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class HoldingNews(
    @SerializedName("datetime") var datetime: String,
    @SerializedName("headline") var headline: String,
    @SerializedName("source") var source: String,
    @SerializedName("summary") var summary: String,
    @SerializedName("url") var url: String
)
