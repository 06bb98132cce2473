package com.beldavik.android.data.models

import ln.c_2

/**
 * Amounts, balance and fee arrive as strings, not numbers, so parse them before any arithmetic;
 * the fee is in kobo. Bank, card, plan and source account fields may each be null on their own, so
 * check every one before use.
 */
data class ManagedPortfolioTransaction(
    @c_2("id")
    val id: String,
    @c_2("transaction_date")
    val transactionDate: String,
    @c_2("transaction_human_date")
    val transactionHumanDate: String,
    @c_2("amount_string")
    val amountString: String,
    @c_2("new_balance_string")
    val newBalance: String?, //NULLABLE
    @c_2("transaction_entry")
    val transactionEntry: String,
    @c_2("transaction_reference")
    val transactionReference: String,
    @c_2("transaction_status")
    val transactionStatus: String,
    @c_2("transaction_type_string")
    val transactionType: String?,
    @c_2("plan_id")
    val planId: String,
    @c_2("session_id")
    val sessionId: String?,
    @c_2("source_bank_account")
    val sourceBankAccount: String?, // NULLABLE
    @c_2("source_bank_name")
    val sourceBankName: String?, // NULLABLE
    @c_2("source_bank_account_name")
    val sourceBankAccountName: String?, // NULLABLE
    @c_2("source_bank_account_number")
    val sourceBankAccountNumber: String?, // NULLABLE
    @c_2("bank_avatar")
    val bankAvatar: String?, //NULLABLE
    @c_2("bank")
    val bank: BankX?, // NULLABLE
    @c_2("card")
    val card: CardX?, // NULLABLE
    @c_2("source_plan")
    val sourcePlan: PlanX?, // NULLABLE
    @c_2("destination_plan")
    val destinationPlan: PlanX?, // NULLABLE
    @c_2("fee_in_kobo")
    val feeInKobo: String?, // NULLABLE
    @c_2("request_status")
    val requestStatus: String,
    @c_2("date_processed")
    val dateProcessed: String?,
)
