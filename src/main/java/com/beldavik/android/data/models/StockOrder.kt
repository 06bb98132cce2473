/*
 * Holds one stock order as Gson decodes it from the JSON keys named in each SerializedName, plus
 * top-level image and animation address constants for order kinds. Side and type arrive as plain
 * strings, not enums, and the computed iconUrl compares them against OrderSide and OrderType
 * values to choose an image for each order. Optional fields default to null, so a response may
 * leave out fees, refunds, cancellation flags and the nested trade, payment, settlement and
 * virtual account details.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName
import orders.OrderSide
import orders.OrderType

/**
 * Money and quantity fields are plain Doubles, while status, createdOn and timeInForce stay as raw
 * strings with no parsing or checking here.
 */
data class StockOrder(
    @SerializedName("id") val id: String,
    @SerializedName("plan_id") val planId: String,
    @SerializedName("order_type") val orderType: String,
    @SerializedName("order_side") val orderSide: String,
    @SerializedName("status") val status: String,
    @SerializedName("symbol") val symbol: String,
    @SerializedName("logo_url") val logo: String? = null,
    @SerializedName("quantity") val quantity: Double,
    @SerializedName("price_per_share") val pricePerShare: Double,
    @SerializedName("estimated_trade_amount") val estimatedTradeAmount: Double,
    @SerializedName("total_fees") val totalFees: Double,
    @SerializedName("buffer_amount") val bufferAmount: Double,
    @SerializedName("funds_reservation_amount") val fundsReservationAmount: Double,
    @SerializedName("payment_processing_fee") val paymentProcessingFee: Double? = null,
    @SerializedName("is_cancellable") val isCancellable : Boolean? = null,
    @SerializedName("has_pending_cancellation") val hasPendingCancellation : Boolean? = null,
    @SerializedName("created_on") val createdOn: String,
    @SerializedName("trade_info") val tradeInfo: OrderTradeInfo? = null,
    @SerializedName("payment_info") val paymentInfo: PaymentInfo? = null,
    @SerializedName("settlement_info") val settlementInfo: PaymentInfo? = null,
    @SerializedName("amount_refunded") val amountRefunded: Double? = null,
    @SerializedName("time_in_force") val timeInForce: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("virtual_account_details") val virtualAccountDetails: VirtualAccountDetails? = null,
){
    // Recomputed on every read from orderSide and orderType, so it never holds state of its own.
    val iconUrl: String
        get() {
            // Checks run in order: limit buy, then limit sell, then any other sell, and everything
            // else falls to the market buy image. For example, a buy whose type is not the limit
            // value, or a side matching neither buy nor sell, both get the market buy image.
            return if (orderSide == OrderSide.BUY.value && orderType == OrderType.LIMIT.value)
                "https://firebasestorage.googleapis.com/v0/b/assets.example/o/stocks%2Forders%2Flimit_buy.png?alt=media"
            else if (orderSide == OrderSide.SELL.value && orderType == OrderType.LIMIT.value)
                "https://firebasestorage.googleapis.com/v0/b/assets.example/o/stocks%2Forders%2Flimit_sell.png?alt=media"
            else if (orderSide == OrderSide.SELL.value)
                "https://firebasestorage.googleapis.com/v0/b/assets.example/o/stocks%2Forders%2Fmarket_sell.png?alt=media"
            else "https://firebasestorage.googleapis.com/v0/b/assets.example/o/stocks%2Forders%2Fmarket_buy.png?alt=media"
        }
}

/**
 * Image addresses for each side and type pair as compile-time constants. iconUrl builds its own
 * strings and does not read these.
 */
const val MARKET_BUY_ICON =
    "https://firebasestorage.googleapis.com/v0/b/app-assets.example/o/stocks%2Forders%2Fmarket_buy.png?alt=media"
const val MARKET_SELL_ICON =
    "https://firebasestorage.googleapis.com/v0/b/app-assets.example/o/stocks%2Forders%2Fmarket_sell.png?alt=media"
const val LIMIT_BUY_ICON =
    "https://firebasestorage.googleapis.com/v0/b/app-assets.example/o/stocks%2Forders%2Flimit_buy.png?alt=media"
const val LIMIT_SELL_ICON =
    "https://firebasestorage.googleapis.com/v0/b/app-assets.example/o/stocks%2Forders%2Flimit_sell.png?alt=media"

/**
 * Lottie animation JSON addresses, one for market orders and one for limit orders.
 */
const val MARKET_LOTTIE_ICON =
    "https://firebasestorage.googleapis.com/v0/b/app-assets.example/o/stocks%2Forders%2Flottie%2Fmarket_price.json?alt=media"
const val LIMIT_LOTTIE_ICON =
    "https://firebasestorage.googleapis.com/v0/b/app-assets.example/o/stocks%2Forders%2Flottie%2Fset_your_price.json?alt=media"
/**
 * Image address for stock offers, kept alongside the order icons.
 */
const val STOCK_OFFER_ICON =
    "https://firebasestorage.googleapis.com/v0/b/app-assets.example/o/stocks%2Forders%2Foffers.png?alt=media"
