/*
 * Maps raw order status strings to enum constants, each carrying a display string resource and two
 * flags. Callers parse a status with fromValue, then read isPending or isPartial to group the
 * order and displayedTextRes to label it. The flags are independent, and no constant sets both.
 */
package com.beldavik.android.data.models

import com.beldavik.android.R.string as EarningStrings

/**
 * [isPartial] denotes whether the order has been partially attempted without completing.
 * e.g `Partially Filled`
 * */
enum class StockOrderStatus(
    val value: String,
    val isPartial: Boolean,
    val displayedTextRes: Int,
    val isPending: Boolean,
) {
    /**
     * Three constants set isPending: PAYMENT_PENDING, PENDING and PENDING_ACTIVATION. The payment
     * and order failure or expiry states are final and leave it false.
     */
    PAYMENT_PENDING(
        value = "pending_payment",
        isPartial = false,
        displayedTextRes = EarningStrings.paymentPending,
        isPending = true,
    ),
    PAYMENT_FAILED(
        value = "payment_failed",
        isPartial = false,
        displayedTextRes = EarningStrings.paymentFailed,
        isPending = false,
    ),
    PAYMENT_EXPIRED(
        value = "payment_expired",
        isPartial = false,
        displayedTextRes = EarningStrings.paymentExpired,
        isPending = false,
    ),
    PENDING(
        value = "pending",
        isPartial = false,
        displayedTextRes = EarningStrings.pending,
        isPending = true,
    ),
    PENDING_ACTIVATION(
        value = "pending_activation",
        isPartial = false,
        displayedTextRes = EarningStrings.pendingActivation,
        isPending = true,
    ),
    /**
     * Only PARTIALLY_FILLED and PARTIALLY_CANCELLED set isPartial.
     */
    PARTIALLY_FILLED(
        value = "partially_filled",
        isPartial = true,
        displayedTextRes = EarningStrings.partiallyFilled,
        isPending = false,
    ),
    CANCELLED(
        value = "cancelled",
        isPartial = false,
        displayedTextRes = EarningStrings.cancelled,
        isPending = false,
    ),
    ORDER_FAILED(
        value = "order_failed",
        isPartial = false,
        displayedTextRes = EarningStrings.orderFailed,
        isPending = false,
    ),
    ORDER_EXPIRED(
        value = "order_expired",
        isPartial = false,
        displayedTextRes = EarningStrings.orderExpired,
        isPending = false,
    ),
    PARTIALLY_CANCELLED(
        value = "partially_cancelled",
        isPartial = true,
        displayedTextRes = EarningStrings.completed,
        isPending = false,
    ),
    /**
     * FILLED, COMPLETED and PARTIALLY_CANCELLED share the same label, so the shown text alone
     * can't tell them apart. Use value or the flags instead.
     */
    FILLED(
        value = "filled",
        isPartial = false,
        displayedTextRes = EarningStrings.completed,
        isPending = false,
    ),
    COMPLETED(
        value = "completed",
        isPartial = false,
        displayedTextRes = EarningStrings.completed,
        isPending = false,
    );

    companion object {
        /**
         * Returns the first constant whose value matches without regard to case, or null if
         * nothing matches. For example, "FILLED" gives FILLED, while "filled " with a trailing
         * space or an empty string gives null because the input is not trimmed.
         */
        fun fromValue(value: String): StockOrderStatus? {
            return entries.firstOrNull {
                it.value.equals(value, ignoreCase = true)
            }
        }
    }
}
