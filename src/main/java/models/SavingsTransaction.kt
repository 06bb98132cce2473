package models

import com.google.gson.annotations.SerializedName

/** One deposit into a savings plan, as the transaction history's savings tab lists it. */
data class SavingsTransaction(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("reference") val reference: String,
    @field:SerializedName("plan") val plan: String,
    @field:SerializedName("plan_id") val planId: String,
    @field:SerializedName("amount") val amount: String,
    @field:SerializedName("date") val date: String,
    @field:SerializedName("status") val status: String,
)
