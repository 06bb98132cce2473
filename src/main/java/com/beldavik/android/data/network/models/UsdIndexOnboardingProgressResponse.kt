/*
 * Receives an onboarding progress payload from Gson and converts it into
 * UsdIndexOnboardingProgress through toProgress. The id and status fields are lateinit, so they
 * must be present before any read.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

class UsdIndexOnboardingProgressResponse {
    /**
     * Has no SerializedName, so Gson matches the JSON key "id" by the field name.
     */
    lateinit var id: String

    @SerializedName("status")
    lateinit var status: String

    @SerializedName("context")
    var context: UsdIndexOnboardingProgressContext? = null

    @SerializedName("copy")
    var copy: UsdIndexOnboardingProgressCopy? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UsdIndexOnboardingProgressResponse) return false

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
        return "UsdIndexOnboardingProgressResponse(id=$id, status=$status, context=$context, copy=$copy)"
    }

    /**
     * Drops the parsed id, so the result carries the constructor default "id". The context and
     * copy objects are passed over as they are.
     */
    fun toProgress(): UsdIndexOnboardingProgress {
        return UsdIndexOnboardingProgress(status = status, context = context, copy = copy)
    }
}
