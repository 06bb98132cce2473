/*
 * Holds the figures Gson reads from a plan's report response, keyed by plan_id. Only
 * totalDeposits, totalWithdrawals and currency are non-null; the other gains, returns and unit
 * counts may be null when the server leaves them out. isUsd is worked out from currency each time
 * it is read.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Callers must handle each nullable total before doing arithmetic with it.
 */
data class PlanReport(
    @SerializedName("plan_id") val planId: String,
    @SerializedName("total_deposits") val totalDeposits: Double,
    @SerializedName("total_paid_out") val totalPaidOut: Double?,
    @SerializedName("total_reinvested") val totalReinvested: Double?,
    @SerializedName("returns_1m") val returns1m: Double?,
    @SerializedName("returns_3m") val returns3m: Double?,
    @SerializedName("returns_6m") val returns6m: Double?,
    @SerializedName("returns_1y") val returns1y: Double?,
    @SerializedName("capital_gain") val capitalGain: Double?,
    @SerializedName("amount_gain") val amountGain: Double?,
    @SerializedName("total_units_purchased") val totalUnitsPurchased: Double?,
    @SerializedName("total_units_sold") val totalUnitsSold: Double?,
    @SerializedName("total_withdrawals") val totalWithdrawals: Double,
    @SerializedName("currency") val currency: String,
) {
    // The match is exact and case-sensitive, so "usd" or " USD" gives false.
    val isUsd: Boolean get() = currency == "USD"
}
