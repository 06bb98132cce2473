/*
 * Holds a user's bank account as parsed from JSON by Gson through the serialized names, and lets
 * it pass between Android components as a Parcelable.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserBankX(
    @SerializedName("id") val id: Int,
    @SerializedName("bank_name") val bankName: String,
    @SerializedName("account_name") private val accountName: String,
    @SerializedName("account_number") val accountNumber: String
): Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, so the two must change
     * together; a null string throws at the !! assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(bankName)
        parcel.writeString(accountName)
        parcel.writeString(accountNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android calls this CREATOR to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserBankX> {
        override fun createFromParcel(parcel: Parcel): UserBankX {
            return UserBankX(parcel)
        }

        override fun newArray(size: Int): Array<UserBankX?> {
            return arrayOfNulls(size)
        }
    }
}
