/*
 * Wraps an optional message that Gson fills from the "message" key.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class UsdWithdrawalMessage(
    @SerializedName("message")
    private var message: String? = null
)
