/*
 * Holds a top user's username, amount, sent-or-received marker and avatar, parsed by Gson and
 * passed on as a Parcelable. Only the four constructor fields go through the parcel. Because
 * trigger is declared in the class body, it is left out of equals, hashCode, toString and copy.
 */
package com.beldavik.android.data.network.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MoneyDuo(
    @SerializedName("top_user_username")
    val topUserUsername: String?,
    @SerializedName("top_user_amount")
    val topUserAmount: Double,
    @SerializedName("sent_or_received")
    val sentOrReceived: String?,
    @SerializedName("top_user_avatar")
    val topUserAvatar: String?
) : Parcelable {

    /** The duo's trigger of the year, as the server names it; Gson fills it, the parcel does not carry it. */
    @SerializedName("trigger")
    val trigger: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topUserUsername)
        parcel.writeDouble(topUserAmount)
        parcel.writeString(sentOrReceived)
        parcel.writeString(topUserAvatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MoneyDuo> {
        /**
         * Reads in the same order as writeToParcel writes. The three strings may be null, and
         * trigger is always null on the rebuilt object.
         */
        override fun createFromParcel(parcel: Parcel): MoneyDuo {
            return MoneyDuo(
                parcel.readString(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MoneyDuo?> {
            return arrayOfNulls(size)
        }
    }
}
