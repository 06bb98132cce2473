package com.beldavik.android.data.network.models

import ln.c_2

/**
 * bankID is numeric while accountNumber is kept as a string.
 */
data class BankAccount(
    @field:c_2("account_name") var accountName: String,
    @field:c_2("account_number") var accountNumber: String,
    @field:c_2("bank_id") var bankID: Int
)
