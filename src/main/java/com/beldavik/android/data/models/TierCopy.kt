/*
 * Groups a tier's text: an optional intro, an optional list of benefits and a required status
 * text, where each benefit and the status are TextWithContext values.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

class TierCopy(
    @SerializedName("intro_text")
    val introText: String?,

    @SerializedName("benefits")
    val benefits: List<TextWithContext>?,

    @SerializedName("status_text")
    val statusText: TextWithContext
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TierCopy) return false

        if (introText != other.introText) return false
        // List equality checks element by element and depends on order, so the same benefits in a
        // different order make two copies unequal; each element comparison uses
        // TextWithContext.equals.
        if (benefits != other.benefits) return false
        if (statusText != other.statusText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = introText?.hashCode() ?: 0
        result = 31 * result + (benefits?.hashCode() ?: 0)
        result = 31 * result + statusText.hashCode()
        return result
    }

    override fun toString(): String {
        return "TierCopy(introText=$introText, benefits=$benefits, statusText=$statusText)"
    }
}
