/*
 * Gson response holding only the code expiry, as an unparsed string.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

class NestCodeResponse {
    @SerializedName("code_expires_at")
    val expiry: String? = null
}
