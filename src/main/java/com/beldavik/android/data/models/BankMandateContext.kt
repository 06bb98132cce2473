/*
 * Holds the bank details attached to a mandate, filled by Gson and written to a Parcel as seven
 * strings in a fixed order. bankCode and mandateReference are declared in the class body, so they
 * are left out of the data class's equals, hashCode, toString and copy.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BankMandateContext(
    @SerializedName("account_name")
    val accountName: String?,
    @SerializedName("account_number")
    val accountNumber: String?,
    @SerializedName("bank_name")
    val bankName: String?,
    @SerializedName("fee")
    val fee: String?,
    @SerializedName("external_url")
    val externalUrl: String?
) : Parcelable {
    // Read by the linking flow; carried in the parcel after externalUrl.
    @SerializedName("bank_code") var bankCode: String? = null
    @SerializedName("mandate_reference") var mandateReference: String? = null


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountName)
        dest.writeString(accountNumber)
        dest.writeString(bankName)
        dest.writeString(fee)
        dest.writeString(externalUrl)
        dest.writeString(bankCode)
        dest.writeString(mandateReference)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BankMandateContext> {
            // Reads five strings for the constructor and then two more, matching the order used by
            // writeToParcel.
            override fun createFromParcel(parcel: Parcel): BankMandateContext {
                return BankMandateContext(
                    accountName = parcel.readString(),
                    accountNumber = parcel.readString(),
                    bankName = parcel.readString(),
                    fee = parcel.readString(),
                    externalUrl = parcel.readString()
                ).apply {
                    // These are set after construction inside apply because the constructor does
                    // not take them; copy() would leave them null on the new instance.
                    bankCode = parcel.readString()
                    mandateReference = parcel.readString()
                }
            }

            override fun newArray(size: Int): Array<BankMandateContext?> {
                return arrayOfNulls(size)
            }
        }
    }
}
