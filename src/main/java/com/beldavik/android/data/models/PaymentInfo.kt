/*
 * Pairs a payment method name with its details. Both may be null.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class PaymentInfo(
    @SerializedName("method")
    val method: String?,
    @SerializedName("details")
    val details: PaymentInfoDetails?,
)
