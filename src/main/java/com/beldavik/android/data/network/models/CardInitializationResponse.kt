/*
 * Gson model of a card initialization reply with an access code, reference, gateway and an
 * optional authorization URL.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class CardInitializationResponse(
    @SerializedName("access_code") val accessCode: String,
    @SerializedName("authorization_url") val authorizationUrl: String?,
    @SerializedName("reference") val reference: String,
    @SerializedName("gateway") val gateway: String,
)
