package com.beldavik.android.data.network.models

import ln.c_2

/**
 * Both fields are non-nullable and have no defaults.
 */
data class BvnFlowType(
    @c_2("grant_type") val grantType: String,
    @c_2("provider") val provider: String,
)
