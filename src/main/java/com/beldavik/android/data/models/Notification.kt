/*
 * Holds one notification as Gson decodes it from JSON, keyed by the snake_case names in the
 * annotations; NotificationUiModel wraps it as an Item and reads its timestamp to group items by
 * day.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class Notification(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("owner_id") val ownerId: String,
    @field:SerializedName("text") val text: String,
    @field:SerializedName("body") val body: String,
    @field:SerializedName("icon") val icon: String,
    @field:SerializedName("deeplink") val deeplink: String?,
    @field:SerializedName("destination") val destination: String?,
    @field:SerializedName("action_label") val actionLabel: String?,
    @field:SerializedName("type") val type: String,
    @field:SerializedName("banner_image") val bannerImage: String?,
    @field:SerializedName("category") val category: String,
    @field:SerializedName("context") val context: Map<String, String>?,
    @field:SerializedName("timestamp") val timestamp: String,
    @field:SerializedName("read") val read: Boolean
)
