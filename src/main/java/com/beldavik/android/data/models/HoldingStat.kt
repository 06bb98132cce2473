/*
 * Holds a symbol's market statistics as parsed by Gson and turns them into labelled display rows.
 * getStatPairs is the only logic here. It formats the required daily price numbers through the
 * app.format helpers. It adds each string-valued fundamental only when that value parses as a
 * number.
 */
package com.beldavik.android.data.models

import app.format.formatCurrency
import app.format.formatMoney
import app.format.formatPercent
import app.format.formatVolume
import app.format.formatWithCurrency
import app.format.removeTrailingZeros
import com.google.gson.annotations.SerializedName
import portfolio.HoldingData

data class HoldingStat(
    @SerializedName("symbol")
    val symbol: String,
    @SerializedName("daily_statistics")
    val dailyStatistics: HoldingStatData?,
    @SerializedName("market_cap")
    val marketCap: String?,
    @SerializedName("earnings_per_diluted_share")
    val earningsPerDilutedShare: String?,
    @SerializedName("price_to_earnings_ratio")
    val priceToEarningsRatio: String?,
    @SerializedName("dividend_yield")
    val dividendYield: String?,
    @SerializedName("ebitda_margin")
    val ebitdaMargin: String?,
    @SerializedName("market_open")
    val marketOpen: Boolean?,
    @SerializedName("market_open_time")
    val marketOpenTime: String?,
    @SerializedName("market_close_time")
    val marketCloseTime: String?,
) {
    // Label/value rows for the holding's statistics; empty when there are no daily statistics.
    fun getStatPairs() = buildList<HoldingData> {
        // Nothing is added, not even fundamentals like market cap, unless daily statistics are
        // present.
        dailyStatistics?.let { dailyStats ->
            add(HoldingData("Open", dailyStats.open.formatCurrency("").removeTrailingZeros()))
            marketCap?.toDoubleOrNull()?.let {
                // The raw value is divided by 100 before formatting, e.g. "1250000" becomes
                // 12500.0.
                add(HoldingData("Market Cap", (it/100).formatWithCurrency("$")))
            }
            add(HoldingData("Close", dailyStats.close.formatCurrency("").removeTrailingZeros()))
            earningsPerDilutedShare?.toDoubleOrNull()?.let {
                add(HoldingData("EPS", it.formatCurrency("").removeTrailingZeros()))
            }
            add(HoldingData("High", dailyStats.high.formatCurrency("").removeTrailingZeros()))
            priceToEarningsRatio?.toDoubleOrNull()?.let {
                add(HoldingData("P/E Ratio", "${it.formatMoney()}"))
            }
            add(HoldingData("Low", dailyStats.low.formatCurrency("").removeTrailingZeros()))
            dividendYield?.toDoubleOrNull()?.let {
                // Percent rows append a literal % after the text from formatPercent.
                add(HoldingData("Dividend Yield", "${it.formatPercent()}%"))
            }
            add(HoldingData("Volume", "${dailyStats.volume.formatVolume()}"))
            ebitdaMargin?.toDoubleOrNull()?.let {
                add(HoldingData("EBITDA Margin", "${it.formatPercent()}%"))
            }
        }
    }
}
