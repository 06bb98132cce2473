package com.beldavik.android.data.network.models

import ln.c_2

/**
 * id is a var and can be reassigned after parsing.
 */
data class NotificationCount(
    @c_2("id")
    var id: String,
    @c_2("unread")
    val unread: Int,
    )
