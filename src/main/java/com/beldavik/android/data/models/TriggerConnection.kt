/*
 * Links a connection id to an optional Trigger. It parcels the id, then a presence flag, then the
 * full Trigger layout when one is present. The private constructor, reached through CREATOR, reads
 * the same sequence back, so the two sides must stay in step.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

data class TriggerConnection(
    @JsonField("id") val id: String,
    @JsonField("trigger") val trigger: Trigger?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Int flag before the nested trigger: 0 = null, 1 = present.
        if (trigger == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            trigger.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TriggerConnection> {
            override fun createFromParcel(parcel: Parcel): TriggerConnection {
                return TriggerConnection(parcel)
            }

            override fun newArray(size: Int): Array<TriggerConnection?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Trigger.CREATOR reads from the current position of the shared parcel, so it has to consume
     * exactly what Trigger.writeToParcel wrote.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Trigger.CREATOR.createFromParcel(parcel)
    )
}
