/*
 * Models an unlocked-badge notification that Gson fills from snake_case JSON keys through the
 * field annotations, or that fromMap builds from a map whose values are all text; fromMap converts
 * level and notified to their typed forms.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class UnlockedBadgeNotification(
    @field:SerializedName("awarded_at")
    val awardedAt: String,
    @field:SerializedName("description")
    val description: String,
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("image")
    val image: String,
    @field:SerializedName("level")
    val level: Int,
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("notified")
    val notified: Boolean,
    @field:SerializedName("share_url")
    val shareUrl: String,
    @field:SerializedName("slug")
    val slug: String,
    @field:SerializedName("tag")
    val tag: String
) {
    companion object {
        /**
         * Each key must be present and hold a String: a missing key throws NoSuchElementException
         * on read, and a value of another type fails the cast.
         */
        fun fromMap(map: Map<String, Any?>): UnlockedBadgeNotification {
            // Each value is read from the map under the property's own name
            val awarded_at: String by map
            val description: String by map
            val id: String by map
            val image: String by map
            // Level arrives as text, so "3" becomes 3 through toInt, and a non-numeric value
            // throws NumberFormatException.
            val level: String by map
            val name: String by map
            // toBoolean gives true only for "true" in any letter case, so "1" or "yes" become
            // false.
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
