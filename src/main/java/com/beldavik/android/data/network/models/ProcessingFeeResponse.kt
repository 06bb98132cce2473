/*
 * Holds a fee quote parsed by Gson and passed between Android components as a Parcelable. Derived
 * getters apply the optional waiver percentage to the fee and report whether a waiver or a cap
 * applies. The aliases below only forward to those getters and fields, so any change in the
 * derived math reaches both sets of names.
 */
package com.beldavik.android.data.network.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class ProcessingFeeResponse(
        @SerializedName("amount")
        val amount: String,

        @SerializedName("fee")
        val fee: String,

        @SerializedName("denomination")
        val denomination: String,

        @SerializedName("buy_exchange_rate")
        val buyExchangeRate: String?,

        @SerializedName("sell_exchange_rate")
        val sellExchangeRate: String?,

        @SerializedName("percentage")
        val percentage: String,

        @SerializedName("fee_waiver_percentage")
        private val percentageWaived: Double?,

        @SerializedName("cap")
        val cap: Double?,

        @SerializedName("expiry")
        val expiry: String?
) : Parcelable {


    // Fee with the waived percentage taken off
    val feeAfterWaiver: Double
        get() {
            // Recomputed on each read, and fee must parse as a number. For example, a fee of "200"
            // with a waiver of 25 gives (100 - 25) * 200 / 100 = 150.0, and with no waiver it
            // gives 200.0.
            return percentageWaived?.let {
                (100 - it) * fee.toDouble() / (100)
            } ?: fee.toDouble()
        }

    /**
     * A missing waiver and a zero waiver both count as no waiver.
     */
    val hasPercentageWaived: Boolean
        get() {
           return percentageWaived?.let {
                it > 0.0
            } ?: false
        }

    val hasCap: Boolean
        get() {
            // The elvis operator binds tighter than the comparison, so a null cap becomes 0.0 and
            // then counts as no cap.
            return cap ?: 0.0 > 0.0
        }

    /* The names the investment top-up screens read these by */
    val isFeeWaived: Boolean get() = hasPercentageWaived
    val chargedFee: Double get() = feeAfterWaiver
    val feePercentage: String get() = percentage
    val buyPrice: String? get() = buyExchangeRate
    val sellPrice: String? get() = sellExchangeRate
    val priceExpiry: String? get() = expiry
    val currency: String get() = denomination
    val isCapped: Boolean get() = hasCap
    val feeCap: Double? get() = cap
}
