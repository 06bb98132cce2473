package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Body of a login-approval request: the code shown on the primary device.
 */
data class LoginApprovalCode(
    @SerializedName("code") val code: String
)
