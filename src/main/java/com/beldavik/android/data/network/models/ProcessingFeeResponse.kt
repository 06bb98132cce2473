package com.beldavik.android.data.network.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ln.c_2

@Parcelize
data class ProcessingFeeResponse(
        @c_2("amount")
        val amount: String,

        @c_2("fee")
        val fee: String,

        @c_2("denomination")
        val denomination: String,

        @c_2("buy_exchange_rate")
        val buyExchangeRate: String?,

        @c_2("sell_exchange_rate")
        val sellExchangeRate: String?,

        @c_2("percentage")
        val percentage: String,

        @c_2("fee_waiver_percentage")
        private val percentageWaived: Double?,

        @c_2("cap")
        val cap: Double?,

        @c_2("expiry")
        val expiry: String?
) : Parcelable {


    // Fee with the waived percentage taken off
    val feeAfterWaiver: Double
        get() {
            // Waiver is a percentage off the fee, e.g. fee "200" with 25 waived gives 150.0; null
            // waiver returns the full fee. A non-numeric fee throws NumberFormatException.
            return percentageWaived?.let {
                (100 - it) * fee.toDouble() / (100)
            } ?: fee.toDouble()
        }

    val hasPercentageWaived: Boolean
        get() {
           // A null, zero or negative waiver counts as no waiver.
           return percentageWaived?.let {
                it > 0.0
            } ?: false
        }

    val hasCap: Boolean
        get() {
            return cap ?: 0.0 > 0.0
        }
}
