/*
 * Domain view of the onboarding state, holding the raw status string plus optional context and
 * display copy. findStatus turns the string into an enum value.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

class UsdIndexOnboardingProgress(
    val id: String = "id",
    @SerializedName("status") val status: String,
    @SerializedName("context") val context: UsdIndexOnboardingProgressContext? = null,
    @SerializedName("copy") val copy: UsdIndexOnboardingProgressCopy? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UsdIndexOnboardingProgress) return false

        if (id != other.id) return false
        if (status != other.status) return false
        if (context != other.context) return false
        if (copy != other.copy) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (context?.hashCode() ?: 0)
        result = 31 * result + (copy?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UsdIndexOnboardingProgress(id=$id, status=$status, context=$context, copy=$copy)"
    }

    /**
     * Does a linear, case-sensitive search over the enum's wire values. For example, "processing"
     * gives PROCESSING, while "Processing" or any unknown value gives null.
     */
    fun findStatus(): UsdIndexOnboardingStatus? {
        return UsdIndexOnboardingStatus.entries.find { it.value == status }
    }
}
