/*
 * Carries the hmac_value read from JSON, and stays null when it is not set.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

data class HmacData(
    @JsonField("hmac_value")
    val hmacValue: String? = null
)
