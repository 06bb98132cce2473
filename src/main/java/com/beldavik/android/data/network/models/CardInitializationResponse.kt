package com.beldavik.android.data.network.models

import ln.c_2

/**
 * Only authorizationUrl may be null; the other fields are required.
 */
data class CardInitializationResponse(
    @c_2("access_code") val accessCode: String,
    @c_2("authorization_url") val authorizationUrl: String?,
    @c_2("reference") val reference: String,
    @c_2("gateway") val gateway: String,
)
