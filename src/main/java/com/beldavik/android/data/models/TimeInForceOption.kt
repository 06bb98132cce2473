/*
 * Models a selectable option with a key, a display value, an optional rank and an optional default
 * flag, read from JSON by Gson and sent between Android components as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel must keep the same field order and encoding, or later reads land on
 * the wrong ints.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TimeInForceOption(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("rank")
    val rank: Int? = null,
    @SerializedName("default")
    val default: Boolean? = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TimeInForceOption> {
        override fun createFromParcel(parcel: Parcel): TimeInForceOption {
            // Reads each flag before its payload, so a default written as 1, 0 comes back as false
            // and a lone 0 comes back as null.
            return TimeInForceOption(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
            )
        }

        override fun newArray(size: Int): Array<TimeInForceOption?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * After the two strings, each nullable field becomes a presence int followed by its value only
     * when present; for example, rank=3 and default=null write 1, 3, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
        if (rank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rank)
        }

        if (default == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (default) 1 else 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeInForceOption) return false

        if (key != other.key) return false
        if (value != other.value) return false
        if (rank != other.rank) return false
        if (default != other.default) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        // A null rank hashes the same as rank 0, but equals still tells them apart.
        result = 31 * result + (rank ?: 0)
        result = 31 * result + (default?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TimeInForceOption(key=$key, value=$value, rank=$rank, default=$default)"
    }
}
