/*
 * Holds three optional text color strings for a tier, as nested inside TierStyle, and compares
 * them by value.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

class TierTextColor(
    @SerializedName("main")
    val main: String?,

    @SerializedName("cta")
    val cta: String?,

    @SerializedName("cta_dark")
    val ctaDark: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TierTextColor) return false

        if (main != other.main) return false
        if (cta != other.cta) return false
        if (ctaDark != other.ctaDark) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-based fold as TierBackgroundColor; for example, with only cta set the
        // result is cta.hashCode() times 31.
        var result = main?.hashCode() ?: 0
        result = 31 * result + (cta?.hashCode() ?: 0)
        result = 31 * result + (ctaDark?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TierTextColor(main=$main, cta=$cta, ctaDark=$ctaDark)"
    }
}
