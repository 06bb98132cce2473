/*
 * Describes one stock as the server sends it. Gson fills each property from the snake_case key in
 * its @SerializedName, so logo_url lands in logo and automation_details lands in automation.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Not every parameter has a default, so Gson skips the constructor. A missing key leaves the field
 * null rather than emptyList(), and non-null types such as summaryItems are not checked while
 * parsing.
 */
data class Stock(
    @SerializedName("symbol") val symbol: String,
    @SerializedName("name") val name: String,
    @SerializedName("logo_url") val logo: String?,
    @SerializedName("current_price") val currentPrice: Double,
    @SerializedName("prev_day_change") val prevDayChange: Double,
    @SerializedName("price_change") val priceChange: Double? = null,
    @SerializedName("summary_items") val summaryItems: List<KeyValue> = emptyList(),
    @SerializedName("metadata_items") val metadataItems: List<StockMetadataItem> = emptyList(),
    @SerializedName("validation_rules") val validationRules: StockValidationRule? = null,
    @SerializedName("tags") val tags: List<String>? = null,
    @SerializedName("market_information") val marketInformation: StockMarketInformation? = null,
    @SerializedName("holdings") val holdings: StockHoldings? = null,
    @SerializedName("automation_details") val automation: StockAutomation? = null,
    @SerializedName("is_watchlisted") val isWatchlisted: Boolean? = null,
    @SerializedName("is_index") val isIndex: Boolean? = null,
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("liquidity") val liquidity: StockLiquidity? = null,
    @SerializedName("latest_dividend_info") val latestDividendInfo: LatestDividendInfo? = null,
    @SerializedName("offers") val offers: List<StockOfferX>? = null
)
