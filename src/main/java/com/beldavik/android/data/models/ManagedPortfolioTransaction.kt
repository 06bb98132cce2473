/*
 * Gson-mapped record of one managed portfolio transaction, linked to its plan through planId.
 * Amounts, the new balance and the fee arrive as strings, and dates arrive both raw and in a
 * human-readable form. Many fields are nullable, including the new balance, the funding bank or
 * card, and the source and destination plans, so readers must check each one before using it.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a non-null property whose key is missing from the JSON can
 * still hold null at runtime. feeInKobo is a string in kobo and must be parsed before doing
 * arithmetic.
 */
data class ManagedPortfolioTransaction(
    @SerializedName("id")
    val id: String,
    @SerializedName("transaction_date")
    val transactionDate: String,
    @SerializedName("transaction_human_date")
    val transactionHumanDate: String,
    @SerializedName("amount_string")
    val amountString: String,
    @SerializedName("new_balance_string")
    val newBalance: String?, //NULLABLE
    @SerializedName("transaction_entry")
    val transactionEntry: String,
    @SerializedName("transaction_reference")
    val transactionReference: String,
    @SerializedName("transaction_status")
    val transactionStatus: String,
    @SerializedName("transaction_type_string")
    val transactionType: String?,
    @SerializedName("plan_id")
    val planId: String,
    @SerializedName("session_id")
    val sessionId: String?,
    @SerializedName("source_bank_account")
    val sourceBankAccount: String?, // NULLABLE
    @SerializedName("source_bank_name")
    val sourceBankName: String?, // NULLABLE
    @SerializedName("source_bank_account_name")
    val sourceBankAccountName: String?, // NULLABLE
    @SerializedName("source_bank_account_number")
    val sourceBankAccountNumber: String?, // NULLABLE
    @SerializedName("bank_avatar")
    val bankAvatar: String?, //NULLABLE
    @SerializedName("bank")
    val bank: BankX?, // NULLABLE
    @SerializedName("card")
    val card: CardX?, // NULLABLE
    @SerializedName("source_plan")
    val sourcePlan: PlanX?, // NULLABLE
    @SerializedName("destination_plan")
    val destinationPlan: PlanX?, // NULLABLE
    @SerializedName("fee_in_kobo")
    val feeInKobo: String?, // NULLABLE
    @SerializedName("request_status")
    val requestStatus: String,
    @SerializedName("date_processed")
    val dateProcessed: String?,
)
