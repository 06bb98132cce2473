/*
 * Carries an OTP channel and destination pair that Gson can read from JSON and Android can pass
 * between components as a Parcelable.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OtpDestination(
    @field:SerializedName("channel") val channel: String,
    @field:SerializedName("destination") val destination: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtpDestination> = object : Parcelable.Creator<OtpDestination> {
            override fun createFromParcel(`in`: Parcel): OtpDestination {
                // Reads in the same order writeToParcel writes, channel then destination; a null
                // string fails the !! check.
                return OtpDestination(`in`.readString()!!, `in`.readString()!!)
            }

            override fun newArray(size: Int): Array<OtpDestination?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(channel)
        dest.writeString(destination)
    }
}
