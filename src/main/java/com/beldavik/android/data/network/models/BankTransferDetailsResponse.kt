/*
 * Describes the payment details for a bank transfer: the account to pay into, the amounts, the
 * references and the channel, plus optional international bank fields. Gson maps each property
 * from its snake_case key.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

/**
 * The last seven properties, from swiftCode to intermediateBankSwiftCode, default to null in
 * Kotlin constructor calls. Like accountName, fee, paymentReference, requestTime and ussdPayment,
 * they are nullable, so readers must handle missing values before display.
 */
data class BankTransferDetailsResponse(
    @field:SerializedName("account_duration_seconds") var accountDurationSeconds: Int,
    @field:SerializedName("account_name") var accountName: String?,
    @field:SerializedName("account_number") var accountNumber: String,
    @field:SerializedName("amount") var amount: Double,
    @field:SerializedName("bank_name") var bankName: String,
    @field:SerializedName("fee") var fee: Double?,
    @field:SerializedName("payment_reference") var paymentReference: String?,
    @field:SerializedName("request_time") var requestTime: String?,
    @field:SerializedName("total_payable") var totalPayable: Double,
    @field:SerializedName("transaction_reference") var transactionReference: String,
    @field:SerializedName("ussd_payment") var ussdPayment: String?,
    @field:SerializedName("channel") var channel: String,
    @field:SerializedName("swift_code") var swiftCode: String? = null,
    @field:SerializedName("bank_address") var bankAddress: String? = null,
    @field:SerializedName("bank_country") var bankCountry: String? = null,
    @field:SerializedName("intermediate_bank_account_no") var intermediateBankAccountNo: String? = null,
    @field:SerializedName("intermediate_bank_account_name") var intermediateBankAccountName: String? = null,
    @field:SerializedName("intermediate_bank_iban") var intermediateBankIban: String? = null,
    @field:SerializedName("intermediate_bank_swift_code") var intermediateBankSwiftCode: String? = null,
)
