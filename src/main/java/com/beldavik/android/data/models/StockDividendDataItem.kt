/*
 * One stock dividend payment: payoutAmount may be null, dividendPerShare is required, and
 * paymentDate stays an unparsed String. StockDividendBreakdown and StockDividendHistory both list
 * these.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockDividendDataItem(
    @SerializedName("symbol") val symbol: String,
    @SerializedName("name") val name: String,
    @SerializedName("logo_url") val logo: String?,
    @SerializedName("payout_amount") val payoutAmount: Double?,
    @SerializedName("dividend_per_share") val dividendPerShare: Double,
    @SerializedName("payment_date") val paymentDate: String,
)
