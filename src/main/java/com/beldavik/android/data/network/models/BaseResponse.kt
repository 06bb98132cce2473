package com.beldavik.android.data.network.models

import ln.c_2

/**
 * Every field, data included, is nullable, so callers must null-check.
 */
data class BaseResponse<T>(
    @field:c_2("data") var data: T?,
    @field:c_2("pagination") var pagination: Pagination?,
    @field:c_2("errors") var errors: List<NetError>?,
    @field:c_2("message") var message: String?,
    @field:c_2("status") var status: String?,
    @field:c_2("meta") var meta: Meta?
)
