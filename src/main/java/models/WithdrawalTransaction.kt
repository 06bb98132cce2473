package models

import com.google.gson.annotations.SerializedName

/** One withdrawal from a savings plan to a bank account, as the withdrawals tab lists it. */
data class WithdrawalTransaction(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("reference") val reference: String,
    @field:SerializedName("plan") val plan: String,
    @field:SerializedName("amount") val amount: String,
    @field:SerializedName("date") val date: String,
    @field:SerializedName("status") val status: String,
    @field:SerializedName("new_balance") val newBalance: String?,
    @field:SerializedName("bank_name") val bankName: String?,
    @field:SerializedName("bank_account_number") val bankAccountNumber: String?,
)
