/*
 * Maps an authentication reply carrying the access and refresh tokens plus device and account
 * flags, with Gson filling each property from its key.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

/**
 * The four trailing Boolean flags are nullable and default to null, so readers must handle null,
 * and every property is var, so it can be changed after parsing.
 */
data class AccessToken(
    @field:SerializedName("access") var accessToken: String,
    @field:SerializedName("is_approved_device") var isApprovedDevice: Boolean,
    @field:SerializedName("has_primary_device") var hasPrimaryDevice: Boolean,
    @field:SerializedName("is_primary_device") var isPrimaryDevice: Boolean,
    @field:SerializedName("refresh") var refreshToken: String,
    @field:SerializedName("device") var device: DeviceIdResponse?,
    @field:SerializedName("has_pin") var hasPin: Boolean? = null,
    @field:SerializedName("is_onboarded") var isOnboarded: Boolean? = null,
    @field:SerializedName("requires_login_approval") var requiresLoginApproval: Boolean? = null,
    @field:SerializedName("has_security_questions") var hasSecurityQuestions: Boolean? = null,
){

}
