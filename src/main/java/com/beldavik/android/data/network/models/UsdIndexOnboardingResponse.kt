/*
 * Carries an optional completion link from an onboarding call. Equality and hashing depend on that
 * one field, with null hashing to 0.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

class UsdIndexOnboardingResponse {
    @SerializedName("completion_link")
    var completionLink: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UsdIndexOnboardingResponse) return false

        if (completionLink != other.completionLink) return false

        return true
    }

    override fun hashCode(): Int {
        return completionLink?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UsdIndexOnboardingResponse(completionLink=$completionLink)"
    }
}
