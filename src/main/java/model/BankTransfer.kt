package model

import com.google.gson.annotations.SerializedName

/** A transfer out of the stash to a bank account, read from the stash's transactions. */
data class BankTransfer(
    @SerializedName("account_name") val accountName: String?,
    @SerializedName("account_number") val accountNumber: String?,
    @SerializedName("bank_code") val bankCode: String?
)
