/*
 * Models one positioned image read from JSON by Gson, with equality, hashing and text all built
 * from both fields.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName as JsonField

class CircleImage() {

    @JsonField("image_position")
    var imagePosition: Int = 0
        private set
    @JsonField("image_url")
    lateinit var imageUrl: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CircleImage) return false

        if (imagePosition != other.imagePosition) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imagePosition
        result = 31 * result + imageUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "CircleImage(imagePosition=$imagePosition, imageUrl=$imageUrl)"
    }
}
