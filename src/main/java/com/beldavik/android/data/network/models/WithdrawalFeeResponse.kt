/*
 * Holds the fee and amount values as strings, as Gson maps them.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class WithdrawalFeeResponse(
    @SerializedName("fee_in_kobo") var feeInKobo: String,
    @SerializedName("amount_in_kobo") var amountInKobo: String
)
