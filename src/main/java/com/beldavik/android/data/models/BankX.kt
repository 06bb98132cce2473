/*
 * Bank account details parsed by Gson: bank name, account number and account holder name.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

data class BankX(
    @JsonField("bank_name")
    val bankName: String,
    @JsonField("bank_account_number")
    val bankAccountNumber: String,
    @JsonField("bank_account_name")
    val bankAccountName: String
)
