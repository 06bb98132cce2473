package com.beldavik.android.data.models

import ln.c_2

data class ManagedPortfolio(
    @c_2("assets") val assets: List<Asset>,
    @c_2("description") val description: String,
    @c_2("id") val id: String,
    @c_2("name") val name: String,
    @c_2("risk_level") val riskLevel: Int
) {

    /**
     * Risk levels 1–3 map to naira managed-fund labels; any other level gives an empty string.
     */
    val riskLabel: String
        get() = when(riskLevel){
            1 -> "naira_conservative_managed_fund"
            2 -> "naira_balanced_managed_fund"
            3 -> "naira_growth_managed_fund"
            else -> ""
        }
}
