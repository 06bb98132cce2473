package com.beldavik.android.data.models

import serialization.JsonField

/**
 * Only number and type are carried, unlike the full Card model.
 */
data class CardX(
    @JsonField("card_number") val cardNumber: String,
    @JsonField("card_type") val cardType: String
)
