/*
 * Holds a city and country name that Gson fills from the JSON keys city and country_name, and lets
 * the pair be passed between Android components as a Parcel. writeToParcel and the private Parcel
 * constructor must keep the same field order.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeviceLocation(
    @field:SerializedName("city") val city: String?,
    @field:SerializedName("country_name") val countryName: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceLocation> {
            override fun createFromParcel(parcel: Parcel): DeviceLocation {
                return DeviceLocation(parcel)
            }


            override fun newArray(size: Int): Array<DeviceLocation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads city before countryName; either can come back null, which fits the nullable
     * properties.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(city)
        out.writeString(countryName)
    }
}
