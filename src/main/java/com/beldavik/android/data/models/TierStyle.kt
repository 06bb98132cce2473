/*
 * Wraps the optional text and background color groups of a tier and compares and hashes instances
 * by both.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

class TierStyle(
    @SerializedName("text_color")
    val textColor: TierTextColor?,

    @SerializedName("bg_color")
    val bgColor: TierBackgroundColor?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TierStyle) return false

        if (textColor != other.textColor) return false
        if (bgColor != other.bgColor) return false

        return true
    }

    override fun hashCode(): Int {
        // A missing group hashes as 0, so a style with neither group set hashes to 0 and equals
        // any other such style.
        var result = textColor?.hashCode() ?: 0
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TierStyle(textColor=$textColor, bgColor=$bgColor)"
    }
}
