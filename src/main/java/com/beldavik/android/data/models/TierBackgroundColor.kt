/*
 * Holds three optional background color strings for a tier and compares them by value.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

class TierBackgroundColor(
    @SerializedName("main")
    val main: String?,

    @SerializedName("main_dark")
    val mainDark: String?,

    @SerializedName("divider")
    val divider: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TierBackgroundColor) return false

        if (main != other.main) return false
        if (mainDark != other.mainDark) return false
        if (divider != other.divider) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the first field's hash instead of a constant, and every null counts as 0, so
        // an instance with all three fields null hashes to 0.
        var result = main?.hashCode() ?: 0
        result = 31 * result + (mainDark?.hashCode() ?: 0)
        result = 31 * result + (divider?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TierBackgroundColor(main=$main, mainDark=$mainDark, divider=$divider)"
    }
}
