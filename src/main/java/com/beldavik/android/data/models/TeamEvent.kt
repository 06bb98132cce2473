/*
 * Pairs an amount and a date string with an EventData object read from the JSON key event, and
 * compares and hashes instances by all three fields.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

class TeamEvent(
    @SerializedName("amount")
    val amount: Double,

    @SerializedName("date")
    val date: String,

    @SerializedName("event")
    val eventData: EventData
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeamEvent) return false

        // Using compareTo rather than == on the Double makes NaN equal NaN and makes 0.0 differ
        // from -0.0, which matches how Double.hashCode treats those values.
        if (amount.compareTo(other.amount) != 0) return false
        if (date != other.date) return false
        if (eventData != other.eventData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + eventData.hashCode()
        return result
    }

    override fun toString(): String {
        return "TeamEvent(amount=$amount, date=$date, eventData=$eventData)"
    }
}
