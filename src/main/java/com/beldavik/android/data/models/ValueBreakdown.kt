/*
 * Carries an investment's value breakdown mapped by Gson; every field is an optional string kept
 * as received, and nothing here parses or computes amounts or prices.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class ValueBreakdown(
    @SerializedName("explainer_copy") val explainerCopy: String?,
    @SerializedName("amount_invested") val amountInvested: String?,
    @SerializedName("buy_price") val buyPrice: String?,
    @SerializedName("value_received") val valueReceived: String?,
    @SerializedName("unit_received") val unitReceived: String?,
    @SerializedName("sell_price") val sellPrice: String?
)
