package com.beldavik.android.data.models

import ln.c_2

data class UnlockedBadgeNotification(
    @field:c_2("awarded_at")
    val awardedAt: String,
    @field:c_2("description")
    val description: String,
    @field:c_2("id")
    val id: String,
    @field:c_2("image")
    val image: String,
    @field:c_2("level")
    val level: Int,
    @field:c_2("name")
    val name: String,
    @field:c_2("notified")
    val notified: Boolean,
    @field:c_2("share_url")
    val shareUrl: String,
    @field:c_2("slug")
    val slug: String,
    @field:c_2("tag")
    val tag: String
) {
    companion object {
        /**
         * A missing key throws NoSuchElementException when read, and a non-String value fails its
         * cast, even for level and notified.
         */
        fun fromMap(map: Map<String, Any?>): UnlockedBadgeNotification {
            // Each value is read from the map under the property's own name
            val awarded_at: String by map
            val description: String by map
            val id: String by map
            val image: String by map
            // level.toInt() throws on non-numeric text; notified becomes true only for "true" in
            // any letter case, otherwise false.
            val level: String by map
            val name: String by map
            val notified: String by map
            val share_url: String by map
            val slug: String by map
            val tag: String by map
            return UnlockedBadgeNotification(
                awarded_at, description, id, image, level.toInt(),
                name, notified.toBoolean(), share_url, slug, tag)
        }
    }
}
