/*
 * Holds a notification as Gson reads it from JSON and turns it into the Notification model. Every
 * constructor parameter has a default, so keys missing from the JSON keep those defaults.
 * toNotification copies most fields across and reduces the free-form context to a map of strings.
 */
package com.beldavik.android.data.models

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

import timber.log.Timber

data class NotificationDto(
    @SerializedName("id")
    private var id: String = "",

    @SerializedName("owner_id")
    private var ownerId: String = "",

    @SerializedName("text")
    private var text: String = "",

    @SerializedName("body")
    private var body: String = "",

    @SerializedName("icon")
    private var icon: String = "",

    @SerializedName("icon_dark")
    private var iconDark: String? = null,

    @SerializedName("deeplink")
    private var deeplink: String? = null,

    @SerializedName("destination")
    private var destination: String? = null,

    @SerializedName("action_label")
    private var actionLabel: String? = null,

    @SerializedName("type")
    private var type: String = "",

    @SerializedName("banner_image")
    private var bannerImage: String? = null,

    @SerializedName("category")
    private var category: String = "",

    @SerializedName("context")
    private var context: JsonElement? = null,

    @SerializedName("timestamp")
    private var timestamp: String = "",

    @SerializedName("read")
    private var read: Boolean = false,
) {

    fun toNotification(): Notification {
        // Non-primitive context values are flattened to an empty string
        val contextMap = try {
            // Only a JSON object gets past asJsonObject. An array or primitive throws, and the
            // catch turns that into a null map. A null context gives null with no error.
            context?.asJsonObject?.asMap()?.mapValues {
                val stringProperty = if (it.value.isJsonPrimitive) {
                    // asString turns numbers and booleans into text, so a context of {"count": 3}
                    // yields "count" -> "3".
                    it.value.asString
                } else {
                    ""
                }
                stringProperty
            }
        } catch (e: Exception) {
            // The failure is only logged. The notification is still built, with its context set to
            // null.
            Timber.e(e)
            null
        }

        return Notification(
            id = id,
            ownerId = ownerId,
            text = text,
            body = body,
            icon = icon,
            deeplink = deeplink,
            destination = destination,
            actionLabel = actionLabel,
            type = type,
            bannerImage = bannerImage,
            category = category,
            context = contextMap,
            timestamp = timestamp,
            read = read,
        )
    }
}
