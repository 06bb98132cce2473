/*
 * Bank details read from JSON by Gson and made Parcelable by hand so they can pass through Android
 * Bundles and Intents. writeToParcel and createFromParcel must keep the same field order:
 * bankName, accountNumber, address, then abaNumber.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IntermediaryBank(
    @SerializedName("bank_name")
    val bankName: String,
    @SerializedName("account_number")
    val accountNumber: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("aba_number")
    val abaNumber: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bankName)
        dest.writeString(accountNumber)
        dest.writeString(address)
        dest.writeString(abaNumber)
    }

    companion object CREATOR : Parcelable.Creator<IntermediaryBank> {
        /**
         * Reads the four strings back in write order; each !! throws NullPointerException if the
         * parcel holds a null string.
         */
        override fun createFromParcel(parcel: Parcel): IntermediaryBank {
            return IntermediaryBank(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * The framework calls this to allocate arrays when unparcelling lists.
         */
        override fun newArray(size: Int): Array<IntermediaryBank?> {
            return arrayOfNulls(size)
        }
    }
}
