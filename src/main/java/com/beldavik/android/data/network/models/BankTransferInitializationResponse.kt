/*
 * Holds the transaction reference and the gateway name returned when a bank transfer is started.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class BankTransferInitializationResponse(
    @field:SerializedName("transaction_reference") var transactionReference: String,
    @field:SerializedName("gateway") var gateway: String,
)
