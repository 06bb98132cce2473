/*
 * Pairs an account name and number with a numeric bank id, which Gson maps to snake_case JSON
 * keys.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class BankAccount(
    @field:SerializedName("account_name") var accountName: String,
    @field:SerializedName("account_number") var accountNumber: String,
    @field:SerializedName("bank_id") var bankID: Int
)
