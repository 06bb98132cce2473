/*
 * A titled group of KYC questions with an optional icon and an integer rank from the server.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class KycCategory(
    @SerializedName("category") val category: String,
    @SerializedName("icon") val icon: String?,
    @SerializedName("title") val title: String,
    @SerializedName("rank") val rank: Int,
    @SerializedName("questions") val questions: List<KycQuestion>
)
