/*
 * Pairs an investment with its fund price change, which may be null.
 */
package com.beldavik.android.data.models

data class FundWithPriceChange(
    val investment: Investment,
    val fundPriceChange: FundPriceChange?
)
