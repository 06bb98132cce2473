/*
 * Holds the bank or card particulars of a payment, plus its fee and reference. Each field is
 * nullable and defaults to null. Because every parameter has a default, Kotlin also generates a
 * no-argument constructor, which Gson can use.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class PaymentInfoDetails(
    @SerializedName("bank_name")
    val bankName: String? = null,
    @SerializedName("bank_account_number")
    val bankAccountNumber: String? = null,
    @SerializedName("bank_account_name")
    val bankAccountName: String? = null,
    @SerializedName("bank_logo")
    val bankLogo: String? = null,
    @SerializedName("card_number")
    val cardNumber: String? = null,
    @SerializedName("card_type")
    val cardType: String? = null,
    @SerializedName("transaction_fee")
    val transactionFee: Double? = null,
    @SerializedName("reference")
    val reference: String? = null,
)
