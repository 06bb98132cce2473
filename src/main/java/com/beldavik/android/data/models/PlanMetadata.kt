/*
 * Holds a plan's payment context, read from the payment_context key.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class PlanMetadata(
    @SerializedName("payment_context")
    val paymentContext: PaymentContext
)
