/*
 * Holds a text and url pair that Gson fills from the "text" and "url" keys, and that can be passed
 * between Android components as a Parcelable. The parcel constructor must read the fields in the
 * same order that writeToParcel writes them.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReferralContextData(
    @SerializedName("text")
    val text: String,
    @SerializedName("url")
    val url: String
) : Parcelable {
    /**
     * Throws a NullPointerException if either string read from the parcel is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReferralContextData> {
            override fun createFromParcel(parcel: Parcel): ReferralContextData {
                return ReferralContextData(parcel)
            }

            override fun newArray(size: Int): Array<ReferralContextData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
