package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserBank(
    @field: SerializedName("id") var id: Int,
    @field: SerializedName("email") var email: String,
    @field: SerializedName("bank_name") var bankName: String,
    @field: SerializedName("account_name") var accountName: String,
    @field: SerializedName("account_number") var accountNumber: String,
    @field: SerializedName("created_on") var createdDate: String?,
    @field: SerializedName("created_human_date") var createdHumanDate: String?,
    @field: SerializedName("bank_type_id") var bankType: Int,
    @field: SerializedName("is_deleted") var isDeleted: Boolean
) : Parcelable {

    /**
     * Parcel has no field names, so this write order must match the read order in
     * createFromParcel. Reordering one side shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(email)
        out.writeString(bankName)
        out.writeString(accountName)
        out.writeString(accountNumber)
        out.writeString(createdDate)
        out.writeString(createdHumanDate)
        out.writeInt(bankType)
        // The Boolean travels as an Int (1 or 0). It is read back as true for any nonzero value.
        out.writeInt(if (isDeleted) 1 else 0)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<UserBank> {
        /**
         * The four non-null strings are asserted with !!, so a null read at those positions throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) =
            UserBank(
                id = parcel.readInt(),
                email = parcel.readString()!!,
                bankName = parcel.readString()!!,
                accountName = parcel.readString()!!,
                accountNumber = parcel.readString()!!,
                createdDate = parcel.readString(),
                createdHumanDate = parcel.readString(),
                bankType = parcel.readInt(),
                isDeleted = parcel.readInt() != 0
            )

        override fun newArray(size: Int) = arrayOfNulls<UserBank>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserBank> = Creator()
    }
}
