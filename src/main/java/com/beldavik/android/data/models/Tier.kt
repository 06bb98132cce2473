/*
 * Describes one tier as decoded from JSON: its name, rank, active flag, image and splash URLs,
 * plus nested TierCopy text and optional TierStyle colors. Equality and hashing walk all twelve
 * fields, including the nested objects, so comparing two tiers also compares their copies and
 * styles field by field. Only splashScreenDark has a default, so Kotlin callers may leave it out.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

class Tier(
    @SerializedName("name")
    val name: String,

    @SerializedName("rank")
    val rank: Int,

    @SerializedName("is_active")
    val isActive: Boolean,

    @SerializedName("active_image_mobile")
    val activeImageUrl: String?,

    @SerializedName("inactive_image_mobile")
    val inactiveImageUrl: String?,

    @SerializedName("icon")
    val icon: String?,

    @SerializedName("logo")
    val logo: String?,

    @SerializedName("splash_screen")
    val splashScreen: String?,

    @SerializedName("splash_screen_dark")
    val splashScreenDark: String? = null,

    @SerializedName("copies")
    val copies: TierCopy,

    @SerializedName("styles")
    val styles: TierStyle?,

    @SerializedName("welcome_banner_base_image")
    val welcomeBannerImage: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tier) return false

        // Any difference in a field, even in a nested color string inside styles, makes the two
        // tiers unequal.
        if (name != other.name) return false
        if (rank != other.rank) return false
        if (isActive != other.isActive) return false
        if (activeImageUrl != other.activeImageUrl) return false
        if (inactiveImageUrl != other.inactiveImageUrl) return false
        if (icon != other.icon) return false
        if (logo != other.logo) return false
        if (splashScreen != other.splashScreen) return false
        if (splashScreenDark != other.splashScreenDark) return false
        if (copies != other.copies) return false
        if (styles != other.styles) return false
        if (welcomeBannerImage != other.welcomeBannerImage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // rank goes in as its own Int value, and isActive goes in through Boolean.hashCode, which
        // is 1231 for true and 1237 for false.
        result = 31 * result + rank
        result = 31 * result + isActive.hashCode()
        result = 31 * result + (activeImageUrl?.hashCode() ?: 0)
        result = 31 * result + (inactiveImageUrl?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + (splashScreen?.hashCode() ?: 0)
        result = 31 * result + (splashScreenDark?.hashCode() ?: 0)
        // copies is non-null and is hashed directly, while styles falls back to 0 when absent.
        result = 31 * result + copies.hashCode()
        result = 31 * result + (styles?.hashCode() ?: 0)
        result = 31 * result + (welcomeBannerImage?.hashCode() ?: 0)
        return result
    }

    /**
     * Nested objects print through their own toString, so the output shows copies and styles in
     * full.
     */
    override fun toString(): String {
        return "Tier(name=$name, rank=$rank, isActive=$isActive, " +
                "activeImageUrl=$activeImageUrl, inactiveImageUrl=$inactiveImageUrl, " +
                "icon=$icon, logo=$logo, splashScreen=$splashScreen, " +
                "splashScreenDark=$splashScreenDark, copies=$copies, " +
                "styles=$styles, welcomeBannerImage=$welcomeBannerImage)"
    }
}
