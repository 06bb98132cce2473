/*
 * Describes one earning entry for a plan, decoded by Gson, with every value held as a string,
 * including returns and balances.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The key string cummulative_balance must keep that exact spelling, or the value will not be read.
 */
data class Earning(
    @field:JsonField("id") val id: String,
    @field:JsonField("email") val email: String,
    @field:JsonField("plan_id") val planId: String,
    @field:JsonField("balance_worthy") val balanceWorthy: String,
    @field:JsonField("returns") val returns: String,
    @field:JsonField("cummulative_balance") val cummulativeBalance: String,
    @field:JsonField("transaction_date") val transactionDate: String
)
