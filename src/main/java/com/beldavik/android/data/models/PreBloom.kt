package com.beldavik.android.data.models

/**
 * The checks property is read from the "checks_status" key, not "checks".
 */
data class PreBloom(
    @field:ln.c_2("status") val status: Boolean,
    @field:ln.c_2("checks_status") val checks: List<WithdrawalIntentCheck>
)
