/*
 * Carries one currency's exchange rate as Gson parses it, with every amount kept as a string, and
 * lets it pass between Android components as a Parcelable. writeToParcel and the CREATOR companion
 * work as a pair: the ten fields go out and come back in the same positional order, because a
 * Parcel stores no field names. Private fields such as buyPrice and id are written too, so they
 * survive the round trip.
 */
package com.beldavik.android.data.network.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExchangeRateResponse(
    @SerializedName("buy_markup_fee")
    val buyMarkupFee: String,

    @SerializedName("buy_price")
    private val buyPrice: String,

    @SerializedName("currency_code")
    private val currencyCode: String,

    @SerializedName("date")
    private val date: String,

    @SerializedName("id")
    private val id: String,

    @SerializedName("raw_buy_price")
    val rawBuyPrice: String,

    @SerializedName("raw_sell_price")
    val rawSellPrice: String,

    @SerializedName("sell_markdown_fee")
    val sellMarkdownFee: String,

    @SerializedName("sell_price")
    val sellPrice: String,

    @SerializedName("expiry")
    val expiry: String?
) : Parcelable {

    /**
     * This order must match the argument order in createFromParcel, so adding or moving a field
     * means changing both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buyMarkupFee)
        parcel.writeString(buyPrice)
        parcel.writeString(currencyCode)
        parcel.writeString(date)
        parcel.writeString(id)
        parcel.writeString(rawBuyPrice)
        parcel.writeString(rawSellPrice)
        parcel.writeString(sellMarkdownFee)
        parcel.writeString(sellPrice)
        parcel.writeString(expiry)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExchangeRateResponse> {
        /**
         * The first nine reads use !!, so a null string among them throws here. Only the tenth
         * value, expiry, may come back null.
         */
        override fun createFromParcel(parcel: Parcel): ExchangeRateResponse {
            return ExchangeRateResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ExchangeRateResponse?> {
            return arrayOfNulls(size)
        }
    }
}
