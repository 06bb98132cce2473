/*
 * Risk index parsed by Gson and passed between Android components as a Parcelable.
 */
package com.beldavik.android.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the three constructor properties; indexId and allocation are getters that
 * read those properties.
 */
@Parcelize
data class Index(
    @SerializedName("investment_allocation") val investmentAllocation: Map<String, String>,
    @SerializedName("asset_code") val assetCode: String,
    @SerializedName("risk") val risk: Int
) : Parcelable {
    /** The names the plan screen reads these fields by. */
    val indexId: Int get() = risk
    val allocation: Map<String, String> get() = investmentAllocation
}
