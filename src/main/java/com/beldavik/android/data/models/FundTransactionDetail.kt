/*
 * Holds one fund transaction record as Gson maps it from JSON, with each property bound to its
 * snake_case key. Two read-only aliases at the end return the euro bond flag and the fund name
 * under camelCase names.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Gson fills planId from plan_id, or from purchased_fund_id when only that key is present. Only
 * dateProcessed, cashAccountCreditStatus and cashAccountPayoutDate are typed as nullable.
 */
data class FundTransactionDetail(
    @SerializedName("reference")
    val reference: String,
    @SerializedName("action")
    val action: String,
    @SerializedName("fund_name")
    val fund_name: String,
    @SerializedName("is_eurobond")
    val isEuroBond: Boolean,
    @SerializedName("confirmed_amount_to_buy")
    val confirmedAmountToBuy: Double,
    @SerializedName("confirmed_dollar_amount_to_buy")
    val confirmedDollarAmountToBuy: Double,
    @SerializedName("confirmed_units_to_sell")
    val confirmedUnitToSell: Double,
    @SerializedName("exchange_rate_use")
    val exchangeRateUse: Double,
    @SerializedName("fee_in_kobo")
    val feeInKobo: Double,
    @SerializedName("request_date")
    val requestDate: String,
    @SerializedName("request_status")
    val requestStatus: String,
    @SerializedName("processing_status")
    val processingStatus: String,
    @SerializedName("bought_by_reinvestment")
    val boughtByReinvestment: Boolean,
    @SerializedName("units")
    val units: Double,
    @SerializedName("buy_price")
    val buyPrice: Double,
    @SerializedName("sell_price")
    val sellPrice: Double,
    @SerializedName("date_processed")
    val dateProcessed: String?,
    @SerializedName("cash_account_credited")
    val cashAccountCredited: Boolean,
    @SerializedName("cash_account_amount")
    val cashAccountAmount: String,
    @SerializedName("cash_account_credit_status")
    val cashAccountCreditStatus: String?,
    @SerializedName("cash_account_payout_date")
    val cashAccountPayoutDate: String?,
    @SerializedName(value = "plan_id", alternate = ["purchased_fund_id"])
    val planId: String
) {
    // Returns isEuroBond unchanged.
    val euroBond get() = isEuroBond
    // Returns the fund_name property unchanged.
    val fundName get() = fund_name
}
