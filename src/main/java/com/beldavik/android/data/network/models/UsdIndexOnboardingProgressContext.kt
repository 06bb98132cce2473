/*
 * Wraps an optional completion link inside a progress record. Two instances with null links are
 * equal and both hash to 0.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

class UsdIndexOnboardingProgressContext(
    @SerializedName("completion_link")
    val completionLink: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UsdIndexOnboardingProgressContext) return false

        if (completionLink != other.completionLink) return false

        return true
    }

    override fun hashCode(): Int {
        return completionLink?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UsdIndexOnboardingProgressContext(completionLink=$completionLink)"
    }
}
