/*
 * A text label paired with a string value, filled by Gson from the "text" and "value" keys and
 * made Parcelable so it can pass between Android components. Its parcel layout is the two strings
 * in declaration order.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReferralDetailsMetaData(
    @SerializedName("text")
    val text: String,
    @SerializedName("value")
    val value: String
) : Parcelable {
    /**
     * Reads text and then value, mirroring writeToParcel; a null string in the parcel throws a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReferralDetailsMetaData> {
            override fun createFromParcel(parcel: Parcel): ReferralDetailsMetaData {
                return ReferralDetailsMetaData(parcel)
            }

            override fun newArray(size: Int): Array<ReferralDetailsMetaData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
