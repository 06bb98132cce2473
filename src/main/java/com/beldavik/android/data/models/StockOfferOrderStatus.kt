/*
 * Maps the status strings the server sends for stock offer orders to constants, each carrying a
 * string resource id for its displayed label.
 */
package com.beldavik.android.data.models

import com.beldavik.android.R.string as EarningStrings

enum class StockOfferOrderStatus(val value: String, val displayedTextRes: Int) {
    PAYMENT_PENDING("pending_payment", EarningStrings.paymentPending),
    PAYMENT_FAILED("payment_failed", EarningStrings.paymentFailed),
    PAYMENT_EXPIRED("payment_expired", EarningStrings.paymentExpired),
    PENDING("pending", EarningStrings.pending),
    PENDING_ACTIVATION("pending_activation", EarningStrings.pendingActivation),
    OFFER_FAILED("offer_failed", EarningStrings.offerFailed),
    SUCCESSFUL("successful", EarningStrings.successful);

    companion object {
        fun fromValue(value: String): StockOfferOrderStatus? {
            // Scans the constants in declaration order and returns the first match; since no two
            // values are equal, at most one can match.
            return values().find { it.value.equals(value, ignoreCase = true) }
        }
    }
}
