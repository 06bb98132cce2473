/*
 * Carries a referral title, message and amount that Gson can read from JSON and that can be passed
 * between Android components as a Parcelable.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

data class ReferralMessage(
    @JsonField("title")
    val title: String,
    @JsonField("message")
    val message: String,
    @JsonField("amount")
    val amount: String
) : Parcelable {
    /**
     * Writes the three strings in the same order that createFromParcel reads them back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(message)
        out.writeString(amount)
    }
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ReferralMessage> {
        override fun createFromParcel(parcel: Parcel): ReferralMessage {
            // Reads title, message and amount in write order; the non-null assertions throw if a
            // string comes back null.
            return ReferralMessage(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<ReferralMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralMessage> = Creator()
    }
}
