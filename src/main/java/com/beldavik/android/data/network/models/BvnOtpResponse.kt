/*
 * Gson model of a BVN OTP reply giving the back-off wait in seconds.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class BvnOtpResponse(
    @SerializedName("back_off_timeout_in_seconds") val backOffTimeoutInSeconds: Int,
)
