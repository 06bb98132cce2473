/*
 * One holding in a managed portfolio as parsed by Gson: units, buy and sell prices, amount and
 * sell value as doubles, plus a name and a logo. Gson does not enforce the non-null types, so a
 * missing key can still leave null or 0.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class ManagedPortfolioAsset(
    @SerializedName("asset_id")
    val assetId: String,
    @SerializedName("units")
    val units: Double,
    @SerializedName("buy_price")
    val buyPrice: Double,
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("sell_price")
    val sellPrice: Double,
    @SerializedName("sell_value")
    val sellValue: Double,
    @SerializedName("name")
    val name: String,
    @SerializedName("logo")
    val logo: String,
)
