package com.beldavik.android.data.network.models

import ln.c_2

/**
 * The value is in seconds; convert it before any millisecond API.
 */
data class BvnOtpResponse(
    @c_2("back_off_timeout_in_seconds") val backOffTimeoutInSeconds: Int,
)
