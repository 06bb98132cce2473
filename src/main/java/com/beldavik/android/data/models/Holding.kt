/*
 * Describes one asset position read by Gson. investmentId has no SerializedName, so Gson matches
 * it by its own name, and because it is a var it can be assigned after parsing.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

data class Holding(
    @JsonField("currency")
    val currency: String,
    @JsonField("logo_url")
    val logoUrl: String?,
    @JsonField("name")
    val name: String?,
    @JsonField("price")
    val price: Double,
    @JsonField("symbol")
    val symbol: String,
    @JsonField("units")
    val units: Double,
    @JsonField("value")
    val value: Double,
    var investmentId: String
)
