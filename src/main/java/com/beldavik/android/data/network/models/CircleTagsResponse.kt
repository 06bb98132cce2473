/*
 * Wraps the tag list of a JSON response. Two responses are equal when their lists hold the same
 * strings in the same order, and hashCode follows the list.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName as JsonField

class CircleTagsResponse {

    @JsonField("tags")
    private lateinit var tags: List<String>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CircleTagsResponse) return false

        if (tags != other.tags) return false

        return true
    }

    override fun hashCode(): Int {
        return tags.hashCode()
    }

    override fun toString(): String {
        return "CircleTagsResponse(tags=$tags)"
    }
}
