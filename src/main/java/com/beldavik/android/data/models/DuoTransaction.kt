/*
 * Holds one transaction record decoded from JSON by Gson, with each property bound to its JSON key
 * through the SerializedName annotation, imported under the alias JsonField and applied to the
 * backing field. Identifiers, dates, amounts, status and the fee are all kept as strings. Bank,
 * card and the source and destination plans decode into nested BankX, CardX and PlanX objects, and
 * each of these may be null.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Renaming a Kotlin property leaves the JSON mapping intact, because only the string in each
 * JsonField annotation decides which key is read and written.
 */
data class DuoTransaction(
    @field:JsonField("id") val id: String,
    @field:JsonField("transaction_date") val transactionDate: String,
    @field:JsonField("transaction_human_date") val transactionHumanDate: String,
    @field:JsonField("amount_string") val amountString: String,
    @field:JsonField("new_balance_string") val newBalance: String?,
    @field:JsonField("transaction_entry") val transactionEntry: String,
    @field:JsonField("transaction_reference") val transactionReference: String,
    @field:JsonField("transaction_status") val transactionStatus: String,
    @field:JsonField("transaction_type_string") val transactionType: String?,
    @field:JsonField("plan_id") val planId: String,
    @field:JsonField("duo_id") val duoId: String,
    @field:JsonField("pod_name") val podName: String,
    @field:JsonField("session_id") val sessionId: String?,
    @field:JsonField("source_bank_account") val sourceBankAccount: String?,
    @field:JsonField("source_bank_name") val sourceBankName: String?,
    @field:JsonField("source_bank_account_name") val sourceBankAccountName: String?,
    @field:JsonField("source_bank_account_number") val sourceBankAccountNumber: String?,
    @field:JsonField("bank_avatar") val bankAvatar: String?,
    @field:JsonField("avatar") val avatar: String?,
    @field:JsonField("bank") val bank: BankX?,
    @field:JsonField("card") val card: CardX?,
    @field:JsonField("source_plan") val sourcePlan: PlanX?,
    @field:JsonField("destination_plan") val destinationPlan: PlanX?,
    @field:JsonField("fee_in_kobo") val feeInKobo: String?,
)
