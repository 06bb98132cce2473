/*
 * Models one of a user's bank accounts as decoded by Gson, and lets it pass between Android
 * components as a Parcelable. writeToParcel writes the nine constructor properties, and
 * Creator.createFromParcel reads them back in the same order. CREATOR exposes that creator to the
 * framework. The body properties are outside the constructor, so they are neither parcelled nor
 * part of equality, copy or toString.
 */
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
    // What the payment-account screens read of a bank: its code, default and linking state and
    // its direct-debit mandates. Gson fills them; they are not carried in the parcel.
    @field: SerializedName("bank_code") val bankCode: String? = null
    // 1 while the bank can receive transfers; the bank pickers list only those.
    @field: SerializedName("status") val status: Int = 0
    @field: SerializedName("is_default") val isDefault: Boolean = false
    @field: SerializedName("is_linkable") val isLinkable: Boolean = false
    @field: SerializedName("is_linked") val isLinked: Boolean = false
    @field: SerializedName("linked_at") val linkedAt: String? = null
    @field: SerializedName("link_reference") val linkReference: String? = null
    @field: SerializedName("title") val title: String? = null
    @field: SerializedName("display_name") val displayName: String? = null
    @field: SerializedName("account_holder_name") val accountHolderName: String? = null
    @field: SerializedName("intermediary_bank") val intermediaryBank: IntermediaryBank? = null
    @field: SerializedName("mandate") val mandate: BankMandate? = null
    @field: SerializedName("pending_mandate") val pendingMandate: BankMandate? = null
    @field: SerializedName("secondary_mandate") val secondaryMandate: BankMandate? = null
    @field: SerializedName("linking_mandate") val linkingMandate: BankMandate? = null


    /**
     * A Parcel carries no field names, so this order must match createFromParcel slot for slot.
     * isDeleted is stored as the int 1 or 0.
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
        out.writeInt(if (isDeleted) 1 else 0)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    class Creator : Parcelable.Creator<UserBank> {
        /**
         * The four required strings are forced non-null with !!, so a null in any of those slots
         * throws. isDeleted reads true for any nonzero int. A rebuilt object has default body
         * values, such as bankCode null and status 0, whatever the sender held.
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

        /**
         * For example, 3 gives an array of three null slots.
         */
        override fun newArray(size: Int) = arrayOfNulls<UserBank>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserBank> = Creator()
    }
}
