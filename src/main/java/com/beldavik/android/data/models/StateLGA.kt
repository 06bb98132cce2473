/*
 * Pairs a name with the list of strings under the "lgas" key, filled by Gson and made Parcelable.
 * Its parcel layout is the name followed by the list.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StateLGA(
    @SerializedName("name")
    val name: String,
    @SerializedName("lgas")
    val lgas: List<String>
) : Parcelable {
    /**
     * createStringArrayList reads back what writeStringList wrote; the order must match
     * writeToParcel, and a null list throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeStringList(lgas)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StateLGA> {
            override fun createFromParcel(parcel: Parcel): StateLGA {
                return StateLGA(parcel)
            }

            override fun newArray(size: Int): Array<StateLGA?> {
                return arrayOfNulls(size)
            }
        }
    }
}
