package com.beldavik.android.data.network.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ln.c_2

/**
 * All three fields are nullable, so any subset may be absent.
 */
@Parcelize
data class AccessTokenError(
    @field:c_2("error") val error: String?,
    @field:c_2("error_description") val errorDescription: String?,
    @field:c_2("message") val message: String?
): Parcelable
