package com.beldavik.android.data.network.models

import ln.c_2

/**
 * Both amounts are kobo as strings, so "15000" is 150 naira.
 */
data class WithdrawalFeeResponse(
    @c_2("fee_in_kobo") var feeInKobo: String,
    @c_2("amount_in_kobo") var amountInKobo: String
)
