package com.beldavik.android.data.models

import ln.c_2

/**
 * Only deeplink, destination, actionLabel, bannerImage and context may be null. The timestamp
 * stays a raw string that NotificationUiModel parses to group items by day.
 */
data class Notification(
    @field:c_2("id") val id: String,
    @field:c_2("owner_id") val ownerId: String,
    @field:c_2("text") val text: String,
    @field:c_2("body") val body: String,
    @field:c_2("icon") val icon: String,
    @field:c_2("deeplink") val deeplink: String?,
    @field:c_2("destination") val destination: String?,
    @field:c_2("action_label") val actionLabel: String?,
    @field:c_2("type") val type: String,
    @field:c_2("banner_image") val bannerImage: String?,
    @field:c_2("category") val category: String,
    @field:c_2("context") val context: Map<String, String>?,
    @field:c_2("timestamp") val timestamp: String,
    @field:c_2("read") val read: Boolean
)
