/*
 * Holds optional display strings for an onboarding card: title, subtitle, two button labels, a
 * status extra and a display status. Gson fills them from JSON keys with different names.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

class UsdIndexOnboardingProgressCopy(
    @SerializedName("card_title")
    val title: String? = null,
    @SerializedName("card_subtitle")
    val subtitle: String? = null,
    @SerializedName("cta_primary")
    val btnPrimary: String? = null,
    @SerializedName("cta_secondary")
    val btnSecondary: String? = null,
    @SerializedName("status_extra")
    val statusExtra: String? = null,
    @SerializedName("display_status")
    val displayStatus: String? = null,
) {
    /**
     * Compares all six strings, treating two nulls in the same field as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UsdIndexOnboardingProgressCopy) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (btnPrimary != other.btnPrimary) return false
        if (btnSecondary != other.btnSecondary) return false
        if (statusExtra != other.statusExtra) return false
        if (displayStatus != other.displayStatus) return false

        return true
    }

    /**
     * Each null field adds 0. When all six are null the result stays 0 at every step, since 31
     * times 0 plus 0 is 0.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (btnPrimary?.hashCode() ?: 0)
        result = 31 * result + (btnSecondary?.hashCode() ?: 0)
        result = 31 * result + (statusExtra?.hashCode() ?: 0)
        result = 31 * result + (displayStatus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UsdIndexOnboardingProgressCopy(title=$title, subtitle=$subtitle, btnPrimary=$btnPrimary, btnSecondary=$btnSecondary, statusExtra=$statusExtra, displayStatus=$displayStatus)"
    }
}
