package models

import com.google.gson.annotations.SerializedName

/** One buy or sell request on a fund plan with how far it has gone, as its receipt shows it. */
data class FundTransactionDetails(
    @field:SerializedName("reference") val reference: String,
    @field:SerializedName("action") val type: String,
    @field:SerializedName("fund_name") val fundName: String,
    @field:SerializedName("is_eurobond") val isEuroBond: Boolean,
    @field:SerializedName("confirmed_amount_to_buy") val amount: Double,
    @field:SerializedName("units") val units: Double,
    @field:SerializedName("buy_price") val unitPrice: Double,
    @field:SerializedName("sell_price") val salePrice: Double,
    @field:SerializedName("exchange_rate_use") val exchangeRate: Double,
    @field:SerializedName("request_date") val transactionDate: String,
    @field:SerializedName("processing_status") val status: String,
    @field:SerializedName("date_processed") val settlementDate: String?,
    @field:SerializedName("cash_account_credited") val hasCredit: Boolean,
    @field:SerializedName("cash_account_credit_status") val creditStatus: String?,
    @field:SerializedName("cash_account_amount") val creditAmount: String,
    @field:SerializedName("cash_account_payout_date") val alternateDate: String?,
) {
    /** The units a processed buy put in the plan. */
    val creditedUnits get() = units

    /** A dollar (Eurobond) fund. */
    fun isForeignCurrency() = isEuroBond
}
