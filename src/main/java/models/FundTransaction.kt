package models

import com.google.gson.annotations.SerializedName

/** One buy or sell request on a fund plan, as the transaction history's investments tab lists it. */
data class FundTransaction(
    @field:SerializedName("reference") val reference: String?,
    @field:SerializedName("action") val action: String,
    @field:SerializedName("fund_name") val fundName: String,
    @field:SerializedName("units") val units: Double,
    @field:SerializedName("request_date") val requestDate: String,
    @field:SerializedName("processing_status") val processingStatus: String,
    @field:SerializedName(value = "plan_id", alternate = ["purchased_fund_id"]) val purchasedFundId: String,
) {
    /** BUY or SELL: the tab the request shows under. */
    val transactionType get() = action
}
