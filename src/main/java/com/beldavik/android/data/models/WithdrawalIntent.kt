/*
 * Holds one withdrawal record that Gson fills from JSON by each @SerializedName key, including its
 * nested checks and bank details.
 */
package com.beldavik.android.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class WithdrawalIntent(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("amount") val amount: Double,
    @field:SerializedName("currency") private val currency: String,
    @field:SerializedName("fee") val fee: Double,
    @field:SerializedName("status") val status: String,
    @field:SerializedName("checks") val checks: List<WithdrawalIntentCheck>?,
    @field:SerializedName("bank") val bank: UserBankX,
    @field:SerializedName("target_fulfillment_timestamp") val targetFulfillmentTimestamp: String,
    @field:SerializedName("retries_left") val retriesLeft: Int,
    @field:SerializedName("is_retryable") val isRetryable    : Boolean,
): Parcelable
