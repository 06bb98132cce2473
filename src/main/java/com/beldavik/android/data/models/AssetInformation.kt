/*
 * Optional text details of an asset. Every field defaults to null, so the class can also be built
 * with no arguments.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class AssetInformation(
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("ceo")
    var ceo: String? = null,
    @SerializedName("sector")
    var sector: String? = null,
    @SerializedName("asset_class")
    var assetClass: String? = null,
)
