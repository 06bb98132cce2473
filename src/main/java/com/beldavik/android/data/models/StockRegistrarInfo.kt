/*
 * Registrar contact details read from JSON; every field is non-nullable, and phoneNumber maps from
 * the phone_number key.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockRegistrarInfo(
    @SerializedName("name")
    val name: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("phone_number")
    val phoneNumber: String,
)
