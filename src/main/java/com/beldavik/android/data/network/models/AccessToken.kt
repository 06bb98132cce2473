package com.beldavik.android.data.network.models

import ln.c_2

/**
 * Every field is mutable; only device is declared nullable, unlike both token strings.
 */
data class AccessToken(
    @field:c_2("access") var accessToken: String,
    @field:c_2("is_approved_device") var isApprovedDevice: Boolean,
    @field:c_2("has_primary_device") var hasPrimaryDevice: Boolean,
    @field:c_2("is_primary_device") var isPrimaryDevice: Boolean,
    @field:c_2("refresh") var refreshToken: String,
    @field:c_2("device") var device: DeviceIdResponse?,
){

}
