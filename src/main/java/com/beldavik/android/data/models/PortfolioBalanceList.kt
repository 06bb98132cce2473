/*
 * Gson model for one dated point of the portfolio balance, held as a double.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class PortfolioBalanceList(
    @SerializedName("date") val date: String,
    @SerializedName("portfolio_balance") val portfolioBalance: Double
)
