/*
 * Gson-mapped managed portfolio whose numeric risk level maps to a string label key.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class ManagedPortfolio(
    @SerializedName("assets") val assets: List<Asset>,
    @SerializedName("description") val description: String,
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("risk_level") val riskLevel: Int
) {

    val riskLabel: String
        get() = when(riskLevel){
            1 -> "naira_conservative_managed_fund"
            2 -> "naira_balanced_managed_fund"
            3 -> "naira_growth_managed_fund"
            else -> ""
        }
}
