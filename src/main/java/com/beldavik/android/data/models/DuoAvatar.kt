package com.beldavik.android.data.models

import ln.c_2

/**
 * Both values may be null; nothing here checks them or supplies defaults.
 */
data class DuoAvatar(
    @field:c_2("user") val user: String?,
    @field:c_2("partner") val partner: String?
)
