/*
 * Describes a trigger record read from JSON, with optional plan, circle, amount, channels and
 * connection, and flattens it into a Parcel and back. writeToParcel and the Parcel constructor
 * must keep the same field order. Nullable amount and connection are each preceded by an int
 * presence marker, and booleans are stored as 1 or 0 ints.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserTrigger(
    @SerializedName("id") val id: String,
    @SerializedName("created_on") val createdOn: String,
    @SerializedName("plan_id") var planId: String?,
    @SerializedName("circle_id") var circleId: String?,
    @SerializedName("amount") val amount: Double?,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("channels") val channels: List<String>?,
    @SerializedName("is_deleted") val isDeleted: Boolean,
    @SerializedName("connection") val connection: TriggerConnection?
) : Parcelable {
    /**
     * Reading mirrors writeToParcel: a 0 marker yields null and no value is read. For example, a
     * null amount writes only 0, so the next readInt already reads isActive.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.createStringArrayList(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else TriggerConnection.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(createdOn)
        parcel.writeString(planId)
        parcel.writeString(circleId)
        // Nullable values are preceded by a 1/0 presence marker
        amount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeStringList(channels)
        parcel.writeInt(if (isDeleted) 1 else 0)
        // The connection writes its own fields inline after the marker, so
        // TriggerConnection.CREATOR must read them back in that same order.
        connection?.let {
            parcel.writeInt(1)
            connection.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserTrigger> {
        override fun createFromParcel(parcel: Parcel): UserTrigger {
            return UserTrigger(parcel)
        }

        override fun newArray(size: Int): Array<UserTrigger?> {
            return arrayOfNulls(size)
        }
    }
}
