/*
 * Holds one pending transfer as Gson maps it from JSON.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class NestPendingTransfer(
    @SerializedName(value = "id", alternate = ["transfer_id"])
    val id: String,
    @SerializedName("code")
    val code: String?,
    @SerializedName("transfer_email")
    val transferEmail: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("action_needed")
    val actionNeeded: Boolean
)
