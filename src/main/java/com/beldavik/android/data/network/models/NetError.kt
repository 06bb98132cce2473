package com.beldavik.android.data.network.models

import ln.c_2

/**
 * Both fields are nullable and private; only toString and equals expose them.
 */
data class NetError(
    @c_2("error_class")
    private val errorClass: String?,
    @c_2("message")
    private val message: String?
)
