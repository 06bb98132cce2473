/*
 * Holds a stock's dividend record: identity fields, optional bank and registrar info, and a
 * nullable list of past payments that reuses StockDividendDataItem.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockDividendHistory(
    @SerializedName("symbol") val symbol: String,
    @SerializedName("name") val name: String,
    @SerializedName("logo_url") val logoUrl: String?,
    @SerializedName("bank") val bank: BankX?,
    @SerializedName("registrar") val registrar: StockRegistrarInfo?,
    @SerializedName("history") val history: List<StockDividendDataItem>?
)
