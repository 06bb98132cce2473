/*
 * Carries one token that Gson writes under the fcm_token key.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class FcmToken(
    @SerializedName(value = "fcm_token")
    private val fcmToken: String
)
