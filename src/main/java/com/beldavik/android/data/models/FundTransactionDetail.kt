package com.beldavik.android.data.models

import ln.c_2

/**
 * Only dateProcessed, cashAccountCreditStatus and cashAccountPayoutDate are nullable.
 * cashAccountAmount is a String while the other amounts are Double. planId is annotated with both
 * "plan_id" and "purchased_fund_id".
 */
data class FundTransactionDetail(
    @c_2("reference")
    val reference: String,
    @c_2("action")
    val action: String,
    @c_2("fund_name")
    val fund_name: String,
    @c_2("is_eurobond")
    val isEuroBond: Boolean,
    @c_2("confirmed_amount_to_buy")
    val confirmedAmountToBuy: Double,
    @c_2("confirmed_dollar_amount_to_buy")
    val confirmedDollarAmountToBuy: Double,
    @c_2("confirmed_units_to_sell")
    val confirmedUnitToSell: Double,
    @c_2("exchange_rate_use")
    val exchangeRateUse: Double,
    @c_2("fee_in_kobo")
    val feeInKobo: Double,
    @c_2("request_date")
    val requestDate: String,
    @c_2("request_status")
    val requestStatus: String,
    @c_2("processing_status")
    val processingStatus: String,
    @c_2("bought_by_reinvestment")
    val boughtByReinvestment: Boolean,
    @c_2("units")
    val units: Double,
    @c_2("buy_price")
    val buyPrice: Double,
    @c_2("sell_price")
    val sellPrice: Double,
    @c_2("date_processed")
    val dateProcessed: String?,
    @c_2("cash_account_credited")
    val cashAccountCredited: Boolean,
    @c_2("cash_account_amount")
    val cashAccountAmount: String,
    @c_2("cash_account_credit_status")
    val cashAccountCreditStatus: String?,
    @c_2("cash_account_payout_date")
    val cashAccountPayoutDate: String?,
    @c_2(value = "plan_id", alternate = ["purchased_fund_id"])
    val planId: String
)
