/*
 * Wraps the failure read from the last_charge_failure key.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class PaymentContext(
    @SerializedName("last_charge_failure")
    val lastChargeFailure: LastChargeFailure,
)
