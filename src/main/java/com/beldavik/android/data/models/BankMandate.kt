/*
 * Holds a bank mandate parsed from JSON by Gson and moved between Android components as a Parcel.
 * writeToParcel and CREATOR must handle the fields in the same order. Each nullable Boolean and
 * the nested context are stored as a presence int, followed by the value only when it is present,
 * so the reader and the writer must both follow that layout.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BankMandate(
    @SerializedName("created_on")
    val createdOn: String,
    @SerializedName("is_default")
    val isDefault: Boolean?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("status")
    val status: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("pending_message")
    val pendingMessage: String?,
    @SerializedName("context")
    val context: BankMandateContext?,
    @SerializedName("relink")
    val relink: Boolean?,
    @SerializedName("is_expired")
    val isExpired: Boolean?,
    @SerializedName("expiry")
    val expiryDate: String?,
    @SerializedName("disabled_message")
    val disabledMessage: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(createdOn)
        // Presence marker: 0 means null and nothing more is written; 1 is followed by 1 for true
        // or 0 for false.
        if (isDefault == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDefault) 1 else 0)
        }
        dest.writeString(id)
        dest.writeString(status)
        dest.writeString(message)
        dest.writeString(pendingMessage)
        if (context == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The context's fields are written inline into this same parcel rather than as a
            // separate object, so their layout becomes part of this one.
            context.writeToParcel(dest, flags)
        }
        if (relink == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (relink) 1 else 0)
        }
        if (isExpired == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isExpired) 1 else 0)
        }
        dest.writeString(expiryDate)
        dest.writeString(disabledMessage)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BankMandate> {
            override fun createFromParcel(parcel: Parcel): BankMandate {
                // Named arguments are evaluated in source order, and that order matches the write
                // order. For isDefault, the ints 1 then 0 read as false, while a lone 0 reads as
                // null without consuming a second int.
                return BankMandate(
                    createdOn = parcel.readString()!!,
                    isDefault = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    id = parcel.readString(),
                    status = parcel.readString()!!,
                    message = parcel.readString()!!,
                    pendingMessage = parcel.readString(),
                    context = if (parcel.readInt() == 0) null else BankMandateContext.CREATOR.createFromParcel(parcel),
                    relink = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isExpired = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    expiryDate = parcel.readString(),
                    disabledMessage = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<BankMandate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
