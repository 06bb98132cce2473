/*
 * Maps a recipient address from JSON via Gson. Only addressLine2 and country are nullable; every
 * other property, including id, addressee, state and title, is a non-null String.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

data class RecipientAddress(
        @JsonField("id")
        val id: String,
        @JsonField("address_line_1")
        val addressLine1: String,
        @JsonField("address_line_2")
        val addressLine2: String?,
        @JsonField("addressee")
        val addressee: String,
        @JsonField("city")
        val city: String,
        @JsonField("country")
        val country: String?,
        @JsonField("state")
        val state: String,
        @JsonField("title")
        val title: String
)
