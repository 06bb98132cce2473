/*
 * Holds one stock from a fund's holdings, read from JSON by Gson and passed between Android
 * components as a Parcelable; writeToParcel and Creator must keep the same field order: logo,
 * name, code.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MutualFundStock(
    @SerializedName("logo") val logo: String?,
    @SerializedName("name") val name: String,
    @SerializedName("code") val code: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(logo)
            writeString(name)
            writeString(code)
        }
    }

    class Creator : Parcelable.Creator<MutualFundStock> {
        override fun createFromParcel(parcel: Parcel): MutualFundStock {
            // Name and code are asserted non-null, so a parcel holding null there throws
            // NullPointerException; logo may be null.
            return MutualFundStock(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MutualFundStock?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MutualFundStock> = Creator()
    }
}
