/*
 * Holds the error class and message from a server error body. Both may be null, and both are
 * private.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class NetError(
    @SerializedName("error_class")
    private val errorClass: String?,
    @SerializedName("message")
    private val message: String?
)
