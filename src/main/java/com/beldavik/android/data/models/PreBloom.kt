/*
 * Pairs an overall status flag with the per-check results listed under "checks_status".
 */
package com.beldavik.android.data.models

data class PreBloom(
    @field:com.google.gson.annotations.SerializedName("status") val status: Boolean,
    @field:com.google.gson.annotations.SerializedName("checks_status") val checks: List<WithdrawalIntentCheck>
)
