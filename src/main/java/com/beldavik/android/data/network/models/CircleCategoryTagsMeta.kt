/*
 * Holds one tag's metadata parsed from JSON by Gson and lets it travel between Android components
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same field order, five
 * strings then an int, because a Parcel stores values by position and not by name.
 */
package com.beldavik.android.data.network.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

data class CircleCategoryTagsMeta(
        @JsonField("name") val name: String,
        @JsonField("image_url") val imageUrl: String,
        @JsonField("description") val description: String,
        @JsonField("full_name") val fullName: String,
        @JsonField("category") val category: String,
        @JsonField("active") val active: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(description)
        parcel.writeString(fullName)
        parcel.writeString(category)
        // The Boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (active) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CircleCategoryTagsMeta> {
        override fun createFromParcel(parcel: Parcel): CircleCategoryTagsMeta {
            return CircleCategoryTagsMeta(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CircleCategoryTagsMeta?> {
            return arrayOfNulls(size)
        }
    }
}
