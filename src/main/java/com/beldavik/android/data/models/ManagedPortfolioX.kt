/*
 * Gson-mapped description of a managed portfolio, with an integer risk level that sorts portfolios
 * into tiers.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class ManagedPortfolioX(
    @SerializedName("description")
    val description: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("risk_level")
    val riskLevel: Int
)
