/*
 * Pairs a text string with an optional string-to-string map and compares and hashes instances by
 * both fields.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

class TextWithContext(
    @SerializedName("text")
    val text: String,

    @SerializedName("context")
    val context: Map<String, String>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextWithContext) return false

        if (text != other.text) return false
        if (context != other.context) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // Map equality goes by entries, not insertion order, so two contexts holding the same
        // pairs in any order compare and hash alike.
        result = 31 * result + (context?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextWithContext(text=$text, context=$context)"
    }
}
