/*
 * Bank logo, account name, account number and bank name for a linked-bank transaction, each
 * nullable and filled by Gson.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class LinkedBankTransaction(
    @SerializedName("bank_logo")
    val bankLogo: String?,
    @SerializedName("account_name")
    val accountName: String?,
    @SerializedName("account_number")
    val accountNumber: String?,
    @SerializedName("bank_name")

    val bankName: String?,
)
