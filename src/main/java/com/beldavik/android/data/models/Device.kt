/*
 * Holds a device record decoded by Gson and writes it to a Parcel as six required strings, five
 * Booleans as ints, then an optional DeviceLocation. writeToParcel and CREATOR.createFromParcel
 * must stay in the same order. If they do not, every later field reads at the wrong position.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

data class Device(
    @JsonField("id") val id: String,
    @JsonField("device_name") val deviceName: String,
    @JsonField("device_os") val deviceOs: String,
    @JsonField("device_id") val deviceId: String,
    @JsonField("device_type") val deviceType: String,
    @JsonField("modified") val modified: String,
    @JsonField("is_active") val isActive: Boolean,
    @JsonField("logged_in") val loggedIn: Boolean,
    @JsonField("is_deleted") val isDeleted: Boolean,
    @JsonField("marked_as_lost") val markedAsLost: Boolean,
    @JsonField("can_approve_login") val canApproveLogin: Boolean,
    @JsonField("location") val location: DeviceLocation?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(deviceName)
        out.writeString(deviceOs)
        out.writeString(deviceId)
        out.writeString(deviceType)
        out.writeString(modified)
        out.writeInt(if (isActive) 1 else 0)
        out.writeInt(if (loggedIn) 1 else 0)
        out.writeInt(if (isDeleted) 1 else 0)
        out.writeInt(if (markedAsLost) 1 else 0)
        out.writeInt(if (canApproveLogin) 1 else 0)
        // A presence int comes before location. A 0 means absent, and a 1 means DeviceLocation's
        // own fields follow inline, written by its writeToParcel with no class name stored.
        if (location == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            location.writeToParcel(out, flags)
        }
    }


    companion object CREATOR : Parcelable.Creator<Device> {
        override fun createFromParcel(parcel: Parcel): Device {
            // The !! on each string throws NullPointerException if the Parcel holds null there.
            // The final read hands the Parcel to DeviceLocation.CREATOR, which must consume
            // exactly what DeviceLocation.writeToParcel wrote.
            return Device(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else DeviceLocation.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Device?> {
            return arrayOfNulls(size)
        }
    }
}
