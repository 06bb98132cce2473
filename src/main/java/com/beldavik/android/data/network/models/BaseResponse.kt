/*
 * Generic envelope in which data holds a payload of type T, next to pagination, errors, message,
 * status and meta, all of them nullable, so callers must check for null.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @field:SerializedName("data") var data: T?,
    @field:SerializedName("pagination") var pagination: Pagination?,
    @field:SerializedName("errors") var errors: List<NetError>?,
    @field:SerializedName("message") var message: String?,
    @field:SerializedName("status") var status: String?,
    @field:SerializedName("meta") var meta: Meta?
)
