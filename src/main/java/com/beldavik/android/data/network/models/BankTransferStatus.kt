/*
 * Reports a bank transfer's payment status together with both its payment reference and its
 * transaction reference.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class BankTransferStatus(
    @field:SerializedName("payment_reference") var paymentReference: String,
    @field:SerializedName("payment_status") var paymentStatus: String,
    @field:SerializedName("transaction_reference") var transactionReference: String,
)
