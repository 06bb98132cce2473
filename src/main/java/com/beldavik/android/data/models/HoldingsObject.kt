/*
 * Holds a portfolio holdings payload that Gson maps from snake_case JSON keys; investmentId has no
 * SerializedName and is a var, so it can be assigned after parsing.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class HoldingsObject(
    var investmentId: String,
    @SerializedName("asset_class_exposure")
    val globalPortfolioAssetClassExposure: List<GlobalPortfolioAssetClass>?,
    @SerializedName("holdings")
    val holdings: List<Holding>?,
    @SerializedName("pending_first_investment")
    val pendingFirstInvestment: Boolean,
    @SerializedName("portfolio_cost_basis")
    val portfolioCostBasis: Double,
    @SerializedName("available_to_withdraw")
    val availableToWithdraw: String?
)
