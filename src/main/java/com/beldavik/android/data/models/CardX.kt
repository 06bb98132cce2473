/*
 * Pairs a card number with its type string, both decoded from JSON.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

data class CardX(
    @JsonField("card_number") val cardNumber: String,
    @JsonField("card_type") val cardType: String
)
