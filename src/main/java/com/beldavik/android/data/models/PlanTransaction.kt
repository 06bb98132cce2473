package com.beldavik.android.data.models

import ln.c_2

/**
 * Amounts, balance and fee stay as strings, so nothing here parses or adds them. newBalance,
 * transactionType and every source, bank, card and plan detail may be null; the rest must be
 * present.
 */
data class PlanTransaction(
    @field:c_2("id") val id: String,
    @field:c_2("transaction_date") val transactionDate: String,
    @field:c_2("transaction_human_date") val transactionHumanDate: String,
    @field:c_2("amount_string") val amountString: String,
    @field:c_2("new_balance_string") val newBalance: String?,
    @field:c_2("transaction_entry") val transactionEntry: String,
    @field:c_2("transaction_reference") val transactionReference: String,
    @field:c_2("transaction_status") val transactionStatus: String,
    @field:c_2("transaction_type_string") val transactionType: String?,
    @field:c_2("sender_avatar") val senderAvatar: String?,
    @field:c_2("plan_id") val planId: String,
    @field:c_2("session_id") val sessionId: String?,
    @field:c_2("source_bank_account") val sourceBankAccount: String?,
    @field:c_2("source_bank_name") val sourceBankName: String?,
    @field:c_2("source_bank_account_name") val sourceBankAccountName: String?,
    @field:c_2("source_bank_account_number") val sourceBankAccountNumber: String?,
    @field:c_2("bank_avatar") val bankAvatar: String?,
    @field:c_2("bank") val bank: BankX?,
    @field:c_2("card") val card: CardX?,
    @field:c_2("source_plan") val sourcePlan: PlanX?,
    @field:c_2("destination_plan") val destinationPlan: PlanX?,
    @field:c_2("fee_in_kobo") val feeInKobo: String?,
)
