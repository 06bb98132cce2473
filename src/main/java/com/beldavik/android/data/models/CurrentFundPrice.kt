/*
 * Holds one fund price record that Gson fills through mutable properties, with equals, hashCode
 * and toString written by hand. id and date are lateinit, so reading them before they are set
 * throws UninitializedPropertyAccessException, and that includes reads through equals, hashCode or
 * toString.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

class CurrentFundPrice {
    @JsonField("id")
    lateinit var id: String

    @JsonField("date")
    lateinit var date: String

    @JsonField("annual_return")
    var annualReturns: Float = 0.toFloat()

    @JsonField("bid_price")
    var bidPrice: Float = 0.toFloat()

    @JsonField("offer_price")
    var offerPrice: Float = 0.toFloat()

    @JsonField("ytd_return")
    var ytdReturns: Float = 0.toFloat()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrentFundPrice) return false

        if (id != other.id) return false
        // The Float fields are compared with compareTo, not ==, so NaN equals NaN and 0.0f differs
        // from -0.0f. This matches Float.hashCode, so equal objects always hash alike.
        if (annualReturns.compareTo(other.annualReturns) != 0) return false
        if (bidPrice.compareTo(other.bidPrice) != 0) return false
        if (date != other.date) return false
        if (offerPrice.compareTo(other.offerPrice) != 0) return false
        if (ytdReturns.compareTo(other.ytdReturns) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in with multiplier 31, for example 31 * h(id) + h(annualReturns) after
        // two steps. The field order here differs from equals, but only the set of fields must
        // match.
        var result = id.hashCode()
        result = 31 * result + annualReturns.hashCode()
        result = 31 * result + bidPrice.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + offerPrice.hashCode()
        result = 31 * result + ytdReturns.hashCode()
        return result
    }

    override fun toString(): String {
        return "CurrentFundPrice(id=$id, annualReturns=$annualReturns, bidPrice=$bidPrice, date=$date, offerPrice=$offerPrice, ytdReturns=$ytdReturns)"
    }

}
