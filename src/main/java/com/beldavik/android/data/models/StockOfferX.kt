package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName
import m3.FragmentChooseLinkableBankBinding
import t3.ChooseLinkableBankViewModel

data class StockOfferX(
    @SerializedName("offer_code") val offerCode: String,
    @SerializedName("offer_type") val offerTypeString: String
) {
    /**
     * Recomputed on every read. StockOfferOrder caches the same lookup instead.
     */
    val offerType: StockOfferType?
        get() = StockOfferType.fromValue(offerTypeString)

    // Unknown offer types fall back to the raw value with underscores as spaces, capitalized
    val displayTypeText: String
        get() = offerType?.displayText
            ?: FragmentChooseLinkableBankBinding.capitalize(
                offerTypeString.replace("_", " "),
                ChooseLinkableBankViewModel.current()
            )
}
