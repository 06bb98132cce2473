/*
 * Holds one cash activity record of an index plan as read from JSON, each property bound to its
 * snake_case key through Gson's SerializedName, imported under the alias JsonField.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The credit date, credit status, payout date and processing date may be null, so records without
 * them still map. The cash account amount is a String, while the confirmed amounts, exchange rate
 * and fee are Doubles, so callers parse or format each differently.
 */
data class IndexActivity(
    @field:JsonField("action")
    val action: String,
    @field:JsonField("cash_account_amount")
    val cashAccountAmount: String,
    @field:JsonField("cash_account_credit_date")
    val cashAccountCreditDate: String?,
    @field:JsonField("cash_account_credit_status")
    val cashAccountCreditStatus: String?,
    @field:JsonField("cash_account_credited")
    val cashAccountCredited: Boolean,
    @field:JsonField("cash_account_payout_date")
    val cashAccountPayoutDate: String?,
    @field:JsonField("confirmed_amount")
    val confirmedAmount: Double,
    @field:JsonField("confirmed_dollar_amount")
    val confirmedDollarAmount: Double,
    @field:JsonField("date_processed")
    val dateProcessed: String?,
    @field:JsonField("exchange_rate_use")
    val exchangeRateUse: Double,
    @field:JsonField("fee_in_cents")
    val feeInCents: Double,
    @field:JsonField("plan_id")
    val planId: String,
    @field:JsonField("reference")
    val reference: String,
    @field:JsonField("request_date")
    val requestDate: String,
    @field:JsonField("request_status")
    val requestStatus: String
)
