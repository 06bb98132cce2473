package com.beldavik.android.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ln.c_2

/**
 * Parcelize requires every property type, including UserBankX and WithdrawalIntentCheck, to be
 * parcelable; checks is the only nullable field.
 */
@Parcelize
data class WithdrawalIntent(
    @field:c_2("id") val id: String,
    @field:c_2("amount") val amount: Double,
    @field:c_2("currency") private val currency: String,
    @field:c_2("fee") val fee: Double,
    @field:c_2("status") val status: String,
    @field:c_2("checks") val checks: List<WithdrawalIntentCheck>?,
    @field:c_2("bank") val bank: UserBankX,
    @field:c_2("target_fulfillment_timestamp") val targetFulfillmentTimestamp: String,
    @field:c_2("retries_left") val retriesLeft: Int,
    @field:c_2("is_retryable") val isRetryable    : Boolean,
): Parcelable
