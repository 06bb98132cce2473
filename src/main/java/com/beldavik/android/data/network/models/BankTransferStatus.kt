package com.beldavik.android.data.network.models

import ln.c_2

/**
 * All three fields are non-null strings, including paymentStatus.
 */
data class BankTransferStatus(
    @field:c_2("payment_reference") var paymentReference: String,
    @field:c_2("payment_status") var paymentStatus: String,
    @field:c_2("transaction_reference") var transactionReference: String,
)
