package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale

data class StockOfferX(
    @SerializedName("offer_code") val offerCode: String,
    @SerializedName("offer_type") val offerTypeString: String
) {
    /**
     * Recomputed on every read, as in StockOfferOrder.
     */
    val offerType: StockOfferType?
        get() = StockOfferType.fromValue(offerTypeString)

    // Unknown offer types fall back to the raw value with underscores as spaces, capitalized
    val displayTypeText: String
        get() = offerType?.displayText
            ?: offerTypeString.replace("_", " ").capitalize(
                Locale.current
            )
}
