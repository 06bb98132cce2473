/*
 * The JSON key "pills" fills categories, while portfolios uses its own field name as the key.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class CategorizedPortfolio(
    @SerializedName("pills")
    val categories : List<ManagedPortfolioCategory>,
    val portfolios : List<ManagedPortfolio>
)
