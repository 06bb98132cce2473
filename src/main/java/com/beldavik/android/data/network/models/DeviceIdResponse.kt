package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

/**
 * The device a token was issued to, as the token response names it.
 */
data class DeviceIdResponse(
    @SerializedName("device_id") val deviceId: String?
)
