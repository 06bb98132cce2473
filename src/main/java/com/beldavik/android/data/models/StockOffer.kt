/*
 * Holds a share offer read from JSON through Gson, and derives its type and display label from the
 * raw type string. The type getter calls StockOfferType.fromValue on every read, and
 * displayTypeText reads type, so each label read repeats that lookup. Dates, share amounts, order
 * limits and documents stay exactly as received, because nothing here parses or checks them.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName
import app.format.capitalizeWords

data class StockOffer(
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String,
    @SerializedName("symbol") val symbol: String?,
    @SerializedName("logo_url") val logo: String?,
    @SerializedName("type") val typeString: String,
    @SerializedName("available_shares") val availableShares: Double,
    @SerializedName("price_per_share") val pricePerShare: Double,
    @SerializedName("launch_date") val launchDate: String,
    @SerializedName("end_date") val endDate: String,
    @SerializedName("eligibility_date") val qualificationDate: String?,
    @SerializedName("registrar") val registrar: String?= null,
    @SerializedName("face_value") val faceValue: String? = null,
    @SerializedName("split_ratio") val splitRatio: String? = null,
    @SerializedName("max_order") val maxOrder: Double?,
    @SerializedName("min_order") val minOrder: Double?,
    @SerializedName("share_lot_size") val shareLotSize: Double? = null,
    @SerializedName("documents") val documents: List<StockOfferDocument>?
) {
    /**
     * Resolved on each read; it may be null, and displayTypeText then falls back to
     * typeString.
     */
    val type: StockOfferType? get() = resolveType()
    /**
     * Not stored; it is worked out again through resolveDisplayTypeText each time it is read.
     */
    val displayTypeText: String get() = resolveDisplayTypeText()

    private fun resolveType(): StockOfferType? {
        val offerType = StockOfferType.fromValue(value= typeString)
        return offerType
    }

    // Known types use their own display text; otherwise the raw type is made readable
    private fun resolveDisplayTypeText():String{
        // Example: if fromValue returns null for "rights_issue", the underscore becomes a space
        // and "rights issue" is then passed to capitalizeWords.
        val typeText = type?.displayText ?: typeString.replace(oldValue="_", newValue = " ").capitalizeWords()
        return typeText
    }
}
