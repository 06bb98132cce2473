/*
 * Describes one eurobond holding as Gson decodes it: snake_case keys map to properties, money,
 * rates and dates arrive as strings, and a computed productType tags each instance for code that
 * branches on InvestmentType.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

import vm.InvestmentType

/**
 * Principal, maturityDate, amountReceived and the other non-null properties must be in every
 * payload, while settlement, coupon-schedule and pricing details are nullable; values stay raw
 * strings, so any arithmetic or date handling must parse them first.
 */
data class EurobondInvestment(
    @SerializedName("eurobond_id") val id: String,
    @SerializedName("plan_id") val planId: String,
    @SerializedName("plan_name") val name: String,
    @SerializedName("isin") val isin: String?,
    @SerializedName("user_id") val userId: String,
    @SerializedName("current_value") val currentValue: String,
    @SerializedName("market_value") val marketValue: String,
    @SerializedName("market_price") val marketPrice: String,
    @SerializedName("coupon_rate") val couponRate: String,
    @SerializedName("product_code") val productCode: String,
    @SerializedName("principal") val principal: String,
    @SerializedName("maturity_date") val maturityDate: String,
    @SerializedName("start_date") val startDate: String?,
    @SerializedName("trade_date") val tradeDate: String?,
    @SerializedName("settlement_date") val settlementDate: String?,
    @SerializedName("face_value") val faceValue: String?,
    @SerializedName("yield_value") val yieldValue: String?,
    @SerializedName("payout_frequency") val payoutFrequency: String?,
    @SerializedName("day_count_convention") val dayCountConvention: String?,
    @SerializedName("purchase_price") val purchasePrice: String?,
    @SerializedName("amount_received") val amountReceived: String,
    @SerializedName("accrued_interest") val accruedInterest: String,
    @SerializedName("last_coupon_date") val lastCouponDate: String?,
    @SerializedName("next_coupon_date") val nextCouponDate: String?,
    @SerializedName("total_coupon_paid") val totalCouponPaid: String?,
    @SerializedName("maturity_value") val maturityValue: String?,
    @SerializedName("market_principal") val marketPrincipal: String?,
    @SerializedName("price_return") val priceReturn: String?,
    @SerializedName("is_matured") val isMatured: Boolean
) {

    // As a getter with no backing field, this is left out of the constructor, equals, hashCode and
    // Gson's mapping, and always returns EMBED_EUROBOND.
    val productType: InvestmentType
        get() = InvestmentType.EMBED_EUROBOND
}
