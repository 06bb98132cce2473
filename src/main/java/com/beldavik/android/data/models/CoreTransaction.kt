/*
 * Maps one transaction record from JSON into a single flat Kotlin object via Gson annotations,
 * with optional groups for bank transfers, cards, fees, fund orders, managed portfolios and
 * eurobonds. Amounts, dates, units and prices stay as strings, so any parsing happens in whoever
 * reads them. The one method classifies where the transaction came from by searching the
 * lowercased plan product type for keywords.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName
import java.util.Currency

/**
 * Each annotated property is read from the JSON key in its annotation. The unannotated currency
 * property is keyed by its own name. processingStatus is filled from either "processing_status" or
 * "request_status", because Gson treats the alternate name as another accepted key. Most groups
 * are nullable because a transaction only carries the fields for its own kind.
 */
data class CoreTransaction(
    @SerializedName("id") val id: String,
    @SerializedName("transaction_date") val transactionDate: String,
    @SerializedName("transaction_local_date") val transactionLocalDate: String?,
    @SerializedName("transaction_human_date") val transactionHumanDate: String,
    @SerializedName("amount_string") val amountString: String,
    @SerializedName("new_balance_string") val newBalanceString: String?,
    @SerializedName("transaction_entry") val transactionEntry: TransactionEntryType?,
    @SerializedName("transaction_reference") val transactionReference: String,
    @SerializedName("display_amount") val displayAmount: String?,
    @SerializedName("display_currency") val displayCurrency: String?,
    @SerializedName("transaction_status") val transactionStatus: TransactionStatus?,
    @SerializedName("transaction_type_string") val transactionType: TransactionType?,
    @SerializedName("plan_id") val planId: String,
    @SerializedName("payment_method") val paymentMethod: TransactionPaymentMethod?,
    @SerializedName("source_plan") val sourcePlan: PlanX?,
    @SerializedName("destination_plan") val destinationPlan: PlanX?,
    @SerializedName("sender_avatar") val senderAvatar: String?,
    @SerializedName("receiver_avatar") val receiverAvatar: String?,
    @SerializedName("bank") val bank: BankX?,
    @SerializedName("session_id") val sessionId: String?,

    // Bank Transfer relations
    @SerializedName("source_bank_name") val sourceBankName: String?,
    @SerializedName("source_bank_account_name") val sourceBankAccountName: String?,
    @SerializedName("source_bank_account_number") val sourceBankAccountNumber: String?,
    @SerializedName("gift_source") val giftSource: String?,

    // Card relations
    @SerializedName("card") val card: CardX?,

    // Fee
    @SerializedName("fee_in_kobo") val feeInKobo: String?,

    val currency: Currency?,

    @SerializedName("linked_bank") val linkedBank: LinkedBankTransaction?,

    @SerializedName("plan_product_type") val planProductType: String?,
    @SerializedName("payment_user_avatar") val paymentUserAvatar: String?,
    @SerializedName("payment_user_id") val paymentUserId: String?,

    @SerializedName("fulfilment_date") val fulfilmentDate: String?,
    @SerializedName("virtual_account_details") val virtualAccountDetails: VirtualAccountDetails?,
    @SerializedName("transaction_logo") val transactionLogo: String?,
    @SerializedName("price_per_unit") val pricePerUnit: String?,
    @SerializedName("units_in_progress") val unitsInProgress: String?,
    @SerializedName("units_received") val unitsReceived: String?,
    @SerializedName("value_breakdown") val valueBreakdown: ValueBreakdown?,
    @SerializedName("assets") val assets: List<ManagedPortfolioAsset>?,

    @SerializedName("sell_amount_string") val sellAmountString: String?,
    @SerializedName(value = "processing_status", alternate = ["request_status"]) val processingStatus: FundProcessingStatus?,
    @SerializedName("date_processed") val dateProcessed: String?,
    @SerializedName("bought_by_reinvestment") val boughtByReinvestment: Boolean,
    @SerializedName("action") val action: FundActionType?,
    @SerializedName("units") val units: String?,
    @SerializedName("buy_price") val buyPrice: String?,
    @SerializedName("sell_price") val sellPrice: String?,
    @SerializedName("request_date") val requestDate: String?,
    @SerializedName("fund_name") val fundName: String?,

// Eurobond
    @SerializedName("is_eurobond") val isEurobond: Boolean?,
    @SerializedName("is_partial") val isPartial: Boolean?,
    @SerializedName("confirmed_amount_to_buy") val confirmedAmountToBuy: String?,
    @SerializedName("confirmed_dollar_amount_to_buy") val confirmedDollarAmountToBuy: String?,
    @SerializedName("confirmed_units_to_sell") val confirmedUnitsToSell: String?,
    @SerializedName("exchange_rate_use") val exchangeRateUse: String?,
    @SerializedName("cash_account_credited") val cashAccountCredited: Boolean?,
    @SerializedName("cash_account_amount") val cashAccountAmount: String?,
    @SerializedName("cash_account_credit_status") val cashAccountCreditStatus: String?,
    @SerializedName("cash_account_credit_date") val cashAccountCreditDate: String?,
    @SerializedName("cash_account_payout_date") val cashAccountPayoutDate: String?,
    @SerializedName("returns_start_date") val returnsStartDate: String?,
    @SerializedName("principal") val principal: String?,
    @SerializedName("sale_price") val salePrice: String?,
    @SerializedName("face_value") val faceValue: String?,

    ) {

    // Derives the source type from the plan product type; falls back to PLAN.
    internal fun getTransactionSourceType(): TransactionSourceType {
        // Lowercasing makes every keyword test below case-insensitive. For example,
        // "USD_Managed_Fund" becomes "usd_managed_fund". A null product type returns before any
        // matching.
        val productType = planProductType?.lowercase()?: return TransactionSourceType.PLAN
        // The branches are tested top to bottom, and the first keyword found as a substring wins.
        // A value that contains several keywords therefore lands in the earliest matching branch.
        return when {
            // This must stay ahead of the plain "managed" test, because "usd_managed" also
            // contains "managed". For example, "usd_managed_fund" stops here as
            // DOLLAR_MANAGED_PORTFOLIO, even though it also contains "managed" and "fund".
            productType.contains("usd_managed") -> TransactionSourceType.DOLLAR_MANAGED_PORTFOLIO
            // This also catches values that contain "fund", as long as "managed" appears somewhere
            // in them. For example, "managed_fund" gives MANAGED_PORTFOLIO, not MUTUAL_FUNDS.
            productType.contains("managed") -> TransactionSourceType.MANAGED_PORTFOLIO
            // This matches any remaining value that contains "fund" anywhere. For example,
            // "mutual_fund" or "fund_eurobond" both give MUTUAL_FUNDS.
            productType.contains("fund") -> TransactionSourceType.MUTUAL_FUNDS
            // This is only reached when none of "usd_managed", "managed" or "fund" appears. For
            // example, "embedded_plan" gives CUSTOM_INVESTMENT_PLAN.
            productType.contains("embed") -> TransactionSourceType.CUSTOM_INVESTMENT_PLAN
            else -> TransactionSourceType.PLAN
        }
    }
}
