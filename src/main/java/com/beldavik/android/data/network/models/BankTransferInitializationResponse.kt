package com.beldavik.android.data.network.models

import ln.c_2

/**
 * Both fields are non-null; it carries no amount or account details.
 */
data class BankTransferInitializationResponse(
    @field:c_2("transaction_reference") var transactionReference: String,
    @field:c_2("gateway") var gateway: String,
)
