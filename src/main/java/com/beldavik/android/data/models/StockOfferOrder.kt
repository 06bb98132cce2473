package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale

data class StockOfferOrder(
    @SerializedName("id") val id: String,
    @SerializedName("plan_id") val planId: String,
    @SerializedName("status") val statusString: String,
    @SerializedName("symbol") val symbol: String?,
    @SerializedName("offer_code") val offerCode: String,
    @SerializedName("offer_type") val offerTypeString: String,
    @SerializedName("logo_url") val logo: String? = null,
    @SerializedName("quantity") val quantity: Double,
    @SerializedName("price_per_share") val pricePerShare: Double,
    @SerializedName("funds_reservation_amount") val fundsReservationAmount: Double,
    @SerializedName("payment_processing_fee") val paymentProcessingFee: Double? = null,
    @SerializedName("created_on") val createdOn: String,
    @SerializedName("payment_info") val paymentInfo: PaymentInfo? = null,
    @SerializedName("amount_refunded") val amountRefunded: Double? = null,
    @SerializedName("description") val description: String?,
    @SerializedName("virtual_account_details") val virtualAccountDetails: VirtualAccountDetails? = null
) {
    /**
     * Null when the server sends a status outside StockOfferOrderStatus. Matching ignores case, so
     * "SUCCESSFUL" still maps. Worked out on each read.
     */
    val status: StockOfferOrderStatus? get() = computeStatus()
    val offerType: StockOfferType? get() = computeOfferType()

    /**
     * Worked out like status. Its value follows offerType.
     */
    val displayTypeText: String get() = computeDisplayTypeText()

    private fun computeStatus(): StockOfferOrderStatus? {
        return StockOfferOrderStatus.fromValue(statusString)
    }


    // Computed function for offer type
    private fun computeOfferType(): StockOfferType? {
        return StockOfferType.fromValue(offerTypeString)
    }

    // Unknown offer types fall back to the raw value with underscores as spaces, capitalized
    private fun computeDisplayTypeText(): String {
        // Known types show their fixed displayText rather than the raw code. An unknown
        // "bonus_issue" becomes "bonus issue" before capitalizing.
        return offerType?.displayText
            ?: offerTypeString.replace("_", " ").capitalize(
                Locale.current
            )
    }
}
