/*
 * Carries one product banner entry that Gson decodes from JSON, with nullable properties bound
 * through @SerializedName. Its equals, hashCode and toString are written by hand over all five
 * properties.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Only bannerImageDark has a default, so Kotlin callers may leave it out. After decoding it is
 * null whenever the dark-image key is absent.
 */
class ExclusiveProduct(
        @SerializedName("destination")
        val destination: String?,
        @SerializedName("banner_image_mobile")
        val bannerImage: String?,
        @SerializedName("banner_image_mobile_dark")
        val bannerImageDark: String? = null,
        @SerializedName("flag")
        val flag: String?,
        @SerializedName("plan_exists")
        val planExists: Boolean?
) {
    /**
     * Checks the same five properties that hashCode folds, which keeps the two methods consistent.
     * Because planExists is a Boolean?, null, false and true count as three different values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is ExclusiveProduct)
            return false

        if (destination != other.destination)
            return false
        if (bannerImage != other.bannerImage)
            return false
        if (bannerImageDark != other.bannerImageDark)
            return false
        if (flag != other.flag)
            return false
        if (planExists != other.planExists)
            return false

        return true
    }

    /**
     * Example: with all five properties null, every step adds 0, so the hash is 0.
     */
    override fun hashCode(): Int {
        var result = destination?.hashCode() ?: 0
        result = 31 * result + (bannerImage?.hashCode() ?: 0)
        result = 31 * result + (bannerImageDark?.hashCode() ?: 0)
        result = 31 * result + (flag?.hashCode() ?: 0)
        result = 31 * result + (planExists?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExclusiveProduct(destination=$destination, bannerImage=$bannerImage, bannerImageDark=$bannerImageDark, flag=$flag, planExists=$planExists)"
    }


}
