/*
 * Describes bank details for paying into a virtual account, mapped from JSON by Gson. The first
 * four fields must be passed to the constructor even though each may be null.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class VirtualAccountDetails(
    @SerializedName("account_number") val accountNumber: String?,
    @SerializedName("account_name") val accountName:String?,
    @SerializedName("bank_name") val bankName:String?,
    @SerializedName("expiry_time") val expiryTime:String?,
    @SerializedName("swift_code") val swiftCode: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("intermediary_bank_account_number") val intermediaryBankAccountNumber: String? = null,
    @SerializedName("intermediary_bank_name") val intermediaryBankName: String? = null,
    @SerializedName("intermediary_bank_iban") val intermediaryBankIban: String? = null,
    @SerializedName("intermediary_bank_swift_code") val intermediaryBankSwiftCode: String? = null,
    @SerializedName("virtual_accounts") val virtualAccounts: List<VirtualNumbers>? = null
)
