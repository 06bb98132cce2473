package com.beldavik.android.data.network.models

import ln.c_2

/**
 * Money fields are Double and carry binary rounding; fee, references, request time, account name
 * and USSD text are nullable.
 */
data class BankTransferDetailsResponse(
    @field:c_2("account_duration_seconds") var accountDurationSeconds: Int,
    @field:c_2("account_name") var accountName: String?,
    @field:c_2("account_number") var accountNumber: String,
    @field:c_2("amount") var amount: Double,
    @field:c_2("bank_name") var bankName: String,
    @field:c_2("fee") var fee: Double?,
    @field:c_2("payment_reference") var paymentReference: String?,
    @field:c_2("request_time") var requestTime: String?,
    @field:c_2("total_payable") var totalPayable: Double,
    @field:c_2("transaction_reference") var transactionReference: String,
    @field:c_2("ussd_payment") var ussdPayment: String?,
    @field:c_2("channel") var channel: String,
)
