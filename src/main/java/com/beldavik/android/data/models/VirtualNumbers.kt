/*
 * Holds one virtual bank account parsed from JSON by Gson; only the account number, account name
 * and bank name can be read outside, the rest being private.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class VirtualNumbers(
    @SerializedName("id") private val id: String,
    @SerializedName("account_number") val accountNumber: String,
    @SerializedName("account_name") val accountName: String,
    @SerializedName("bank_name") val bankName: String,
    @SerializedName("bank_code") private val bankCode: String,
    @SerializedName("account_status") private val accountStatus: String,
    @SerializedName("owner_email") private val ownerEmail: String,
    @SerializedName("priority") private val priority: Int
)
