/*
 * Gson model pairing a grant type with a provider for a BVN flow.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class BvnFlowType(
    @SerializedName("grant_type") val grantType: String,
    @SerializedName("provider") val provider: String,
)
