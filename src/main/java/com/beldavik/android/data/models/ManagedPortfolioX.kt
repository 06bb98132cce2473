package com.beldavik.android.data.models

import ln.c_2

/**
 * Only riskLevel 1, 2 or 3 gets an image in ManagedPortfolioInvestment.imageUrl.
 */
data class ManagedPortfolioX(
    @c_2("description")
    val description: String,
    @c_2("id")
    val id: String,
    @c_2("name")
    val name: String,
    @c_2("risk_level")
    val riskLevel: Int
)
