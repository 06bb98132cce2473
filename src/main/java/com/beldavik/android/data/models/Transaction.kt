/*
 * Holds one transaction record read from JSON through Gson, with each property bound to a wire key
 * by the SerializedName annotation imported here as JsonField. Amounts, dates and balances are
 * kept as unparsed strings. Only the fee is numeric, and the wallet flags are booleans. The many
 * sender, receiver and bank properties are declared nullable, so callers must handle their
 * absence.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

data class Transaction(
    @field:JsonField("id") val id: String,
    @field:JsonField("plan_name") val planName: String,
    @field:JsonField("email") val email: String,
    @field:JsonField("status") val status: String,
    @field:JsonField("amount") val amount: String,
    @field:JsonField("date") val date: String,
    @field:JsonField("type") val type: String,
    @field:JsonField("transaction_date") val transactionDate: String,
    @field:JsonField("created_on") val createdOn: String,
    @field:JsonField("reference") val reference: String,
    @field:JsonField("channel") val channel: String?,
    @field:JsonField("card_type") val cardType: String?,
    @field:JsonField("card_number") val cardNumber: String?,
    @field:JsonField("new_balance") val newBalance: String?,
    @field:JsonField("fee_in_kobo") val feeInKobo: Double,
    @field:JsonField("plan_is_wallet") val planIsWallet: Boolean,
    @field:JsonField("description") val description: String,
    @field:JsonField("reciever_email") val receiverEmail: String,
    @field:JsonField("sender_email") val senderEmail: String,
    @field:JsonField("sender_avatar") val senderAvatar: String?,
    @field:JsonField("reciever_avatar") val receiverAvatar: String?,
    @field:JsonField("reciever_plan_name") val recieverPlanName: String?,
    @field:JsonField("reciever_plan_id") val recieverPlanId: String?,
    @field:JsonField("bank_name") val bankName: String?,
    @field:JsonField("bank_avatar") val bankAvatar: String?,
    @field:JsonField("account_number") val accountNumber: String?,
    @field:JsonField("account_name") val accountName: String?,
    @field:JsonField("sender_plan_is_wallet") val senderPlanIsWallet: Boolean,
    @field:JsonField("reciever_plan_is_wallet") val recieverPlanIsWallet: Boolean,
    @field:JsonField("sender_name") val senderName: String?,
    @field:JsonField("sender_plan_name") val senderPlanName: String?,
    @field:JsonField("reciever_name") val recieverName: String?,
    @field:JsonField("sender_plan_product_type") val senderPlanProductType: String?,
    @field:JsonField("reciever_plan_product_type") val recieverPlanProductType: String?,
    @field:JsonField("reciever_username") val recieverUsername: String?,
    @field:JsonField("sender_username") val senderUsername: String?,
    @field:JsonField("source_account_name") val sourceAccountName: String?,
    @field:JsonField("source_account_number") val sourceAccountNumber: String?,
    @field:JsonField("source_bank_name") val sourceBankName: String?,
    @field:JsonField("session_id") val sessionId: String?,
    var stashId: String
)
