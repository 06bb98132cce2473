/*
 * Pairs a category key with its label, and with no SerializedName names Gson would use the
 * property names.
 */
package com.beldavik.android.data.models

data class ManagedPortfolioCategory(
    val key: ManagedPortfolioCategoryKey,
    val label: String,
)
