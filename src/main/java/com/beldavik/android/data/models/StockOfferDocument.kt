/*
 * Holds a named document link for an offer. Gson fills the lateinit properties through reflection,
 * and their setters are private, so other code can only read them.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

class StockOfferDocument {
    @SerializedName("name")
    lateinit var name: String
        private set

    @SerializedName("url")
    lateinit var url: String
        private set

    /**
     * Two documents are equal only when both name and url match, and hashCode uses the same two
     * fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StockOfferDocument) return false

        if (name != other.name) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Reading either lateinit property before Gson sets it throws, so equals, hashCode and
     * toString all fail on an unfilled instance.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "StockOfferDocument(name=$name, url=$url)"
    }
}
