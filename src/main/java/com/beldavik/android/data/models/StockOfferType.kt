/*
 * Maps raw offer-type strings to the known offer types and their display labels.
 */
package com.beldavik.android.data.models

enum class StockOfferType(val value: String, val displayText: String) {
    PUBLIC_OFFER("public_offer", "Public offer"),
    RIGHTS_ISSUE("rights_issue", "Rights issue");

    companion object {
        fun fromValue(value: String?): StockOfferType? {
            // A null value matches no constant, so this returns null.
            return values().find { value.equals(it.value, ignoreCase = true) }
        }
    }
}
