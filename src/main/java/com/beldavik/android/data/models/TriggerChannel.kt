/*
 * Holds a key and name pair taken from JSON and parcels them as two strings in that order. The
 * private constructor, reached through CREATOR, reads them back the same way. Trigger places this
 * layout directly inside its own parcel for each channel.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

data class TriggerChannel(
    @JsonField("key") val key: String,
    @JsonField("name") val name: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TriggerChannel> {
            override fun createFromParcel(parcel: Parcel): TriggerChannel {
                return TriggerChannel(parcel)
            }

            override fun newArray(size: Int): Array<TriggerChannel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Both reads use !! because both properties are non-null, so a null string in the parcel
     * throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )
}
