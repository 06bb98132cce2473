/*
 * Carries linked-bank setup details parsed by Gson and passed between Android components as a
 * Parcelable. writeToParcel writes the seven fields in constructor order, and the Parcel
 * constructor reads them back in that same order, so both must change together.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LinkedBankSetupDetails(
    @SerializedName("id")
    val id: String,
    @SerializedName("bank_name")
    val bankName: String,
    @SerializedName("account_number")
    val accountNumber: String,
    @SerializedName("account_name")
    val accountName: String,
    @SerializedName("fee")
    val fee: String,
    @SerializedName("external_url")
    val externalUrl: String,
    @SerializedName("status")
    val status: String?,
) : Parcelable {
    /**
     * The six required strings are read with !!, so a null for any of them throws
     * NullPointerException, and only status may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    /**
     * This write order is the layout the Parcel constructor reads, and reordering only one side
     * shifts every value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(bankName)
        parcel.writeString(accountNumber)
        parcel.writeString(accountName)
        parcel.writeString(fee)
        parcel.writeString(externalUrl)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when unparcelling, and newArray returns an
     * all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<LinkedBankSetupDetails> {
        override fun createFromParcel(parcel: Parcel): LinkedBankSetupDetails {
            return LinkedBankSetupDetails(parcel)
        }

        override fun newArray(size: Int): Array<LinkedBankSetupDetails?> {
            return arrayOfNulls(size)
        }
    }
}
