/*
 * Pairs an id with an unread count. The id is a var, so it can be reassigned after parsing.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class NotificationCount(
    @SerializedName("id")
    var id: String,
    @SerializedName("unread")
    val unread: Int,
    )
