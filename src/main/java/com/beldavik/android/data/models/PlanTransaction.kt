/*
 * Holds one plan transaction as Gson maps it from JSON, with each property bound to the snake_case
 * key in its SerializedName annotation. Amounts, dates and the fee arrive as strings. Nested bank,
 * card and plan objects are parsed into BankX, CardX and PlanX when present.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * The field: target puts each annotation on the backing field, which is where Gson reads names
 * when it maps by reflection. Properties typed with ? may be absent or null in the payload.
 */
data class PlanTransaction(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("transaction_date") val transactionDate: String,
    @field:SerializedName("transaction_human_date") val transactionHumanDate: String,
    @field:SerializedName("amount_string") val amountString: String,
    @field:SerializedName("new_balance_string") val newBalance: String?,
    @field:SerializedName("transaction_entry") val transactionEntry: String,
    @field:SerializedName("transaction_reference") val transactionReference: String,
    @field:SerializedName("transaction_status") val transactionStatus: String,
    @field:SerializedName("transaction_type_string") val transactionType: String?,
    @field:SerializedName("sender_avatar") val senderAvatar: String?,
    @field:SerializedName("plan_id") val planId: String,
    @field:SerializedName("session_id") val sessionId: String?,
    @field:SerializedName("source_bank_account") val sourceBankAccount: String?,
    @field:SerializedName("source_bank_name") val sourceBankName: String?,
    @field:SerializedName("source_bank_account_name") val sourceBankAccountName: String?,
    @field:SerializedName("source_bank_account_number") val sourceBankAccountNumber: String?,
    @field:SerializedName("bank_avatar") val bankAvatar: String?,
    @field:SerializedName("bank") val bank: BankX?,
    @field:SerializedName("card") val card: CardX?,
    @field:SerializedName("source_plan") val sourcePlan: PlanX?,
    @field:SerializedName("destination_plan") val destinationPlan: PlanX?,
    @field:SerializedName("fee_in_kobo") val feeInKobo: String?,
)
