/*
 * Holds the three optional targets an action can open: an in-app route, a deeplink and an external
 * URL. It parcels as three strings in declaration order and reads them back in that order. It
 * needs no presence flags because writeString and readString already carry null strings.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TakeActionDestination(
    @SerializedName("in_app") val inApp: String? = null,
    @SerializedName("deeplink") val deeplink: String? = null,
    @SerializedName("external_url") val externalUrl: String? = null,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TakeActionDestination> = Creator()
    }

    class Creator : Parcelable.Creator<TakeActionDestination> {
        override fun createFromParcel(parcel: Parcel): TakeActionDestination =
            TakeActionDestination(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<TakeActionDestination?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ): Unit =
        with(dest) {
            // Order must match createFromParcel: all three fields are strings, so swapping two
            // writes would not fail and would swap the values on read.
            writeString(inApp)
            writeString(deeplink)
            writeString(externalUrl)
        }
}
