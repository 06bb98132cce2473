/*
 * Carries the message and the two account flags read from JSON for a flagged account.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class FlaggedAccount(
    @SerializedName("message") val message: String,
    @SerializedName("show_liveness_check") val showLivenessCheck: Boolean,
    @SerializedName("has_filled_form") val hasFilledForm: Boolean

)
