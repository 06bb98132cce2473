/*
 * Holds four text strings, the titles and subtitles for a card and its details, parsed by Gson and
 * written to a Parcel as four strings in a fixed order.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CardCopy(
    @SerializedName("card_title")
    val cardTitle: String,
    @SerializedName("card_subtitle")
    val cardSubtitle: String,
    @SerializedName("details_title")
    val detailsTitle: String,
    @SerializedName("details_subtitle")
    val detailsSubtitle: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardTitle)
        dest.writeString(cardSubtitle)
        dest.writeString(detailsTitle)
        dest.writeString(detailsSubtitle)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardCopy> {
            override fun createFromParcel(parcel: Parcel): CardCopy {
                // Reads the strings back in the order they were written; !! turns a missing string
                // into a NullPointerException instead of putting a null in a non-null property.
                return CardCopy(
                    cardTitle = parcel.readString()!!,
                    cardSubtitle = parcel.readString()!!,
                    detailsTitle = parcel.readString()!!,
                    detailsSubtitle = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CardCopy?> {
                return arrayOfNulls(size)
            }
        }
    }
}
