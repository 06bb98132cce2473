/*
 * Represents a saved payment card decoded from JSON and made Parcelable so it can pass between
 * Android components. writeToParcel writes the fields in constructor order, with booleans as ints,
 * and then writes currency. The nested Creator reads them back in exactly that order, so adding or
 * moving a field means changing both methods together. CREATOR exposes the Creator under the name
 * the platform looks up.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

data class Card(
    @JsonField("id") val id: String,
    @JsonField("email") val email: String,
    @JsonField("first_name") val cardFirstName: String,
    @JsonField("last_name") val cardLastName: String,
    @JsonField("number") val cardNumber: String,
    @JsonField("expiry_month") val cardExpiryMonth: String,
    @JsonField("expiry_year") val cardExpiryYear: String,
    @JsonField("ctype") val cardBrand: String,
    @JsonField("bank") val cardBank: String,
    @JsonField("is_deleted") val isCardDeleted: Boolean,
    @JsonField("created_on") val createdOn: String,
    @JsonField("status_string") val cardStatus: String,
    @JsonField("expires_in_days") val daysToExpire: String,
    @JsonField("created_human_date") val createdHumanDate: String,
    @JsonField("is_default") val isDefault: Boolean
) : Parcelable {
    // The card's currency ("NGN" or "USD"), read by the payment-account screens; written last in the parcel.
    @JsonField("currency") var currency: String? = null
        /**
         * Only code inside Card can set currency: Gson fills it by reflection, and
         * createFromParcel assigns it after the constructor runs.
         */
        private set


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(email)
        parcel.writeString(cardFirstName)
        parcel.writeString(cardLastName)
        parcel.writeString(cardNumber)
        parcel.writeString(cardExpiryMonth)
        parcel.writeString(cardExpiryYear)
        parcel.writeString(cardBrand)
        parcel.writeString(cardBank)
        // Booleans go in as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isCardDeleted) 1 else 0)
        parcel.writeString(createdOn)
        parcel.writeString(cardStatus)
        parcel.writeString(daysToExpire)
        parcel.writeString(createdHumanDate)
        parcel.writeInt(if (isDefault) 1 else 0)
        // Currency goes last because the Creator sets it after the constructor call; it may be
        // null.
        parcel.writeString(currency)
    }

    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Card> {
        /**
         * Every constructor string read uses !!, so a null written by writeToParcel would throw here. The
         * non-null constructor types keep that from happening. The nullable currency is read last.
         */
        override fun createFromParcel(parcel: Parcel): Card {
            return Card(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            ).also { it.currency = parcel.readString() }
        }

        /**
         * Gives the framework an array of the requested length with every slot null.
         */
        override fun newArray(size: Int): Array<Card?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Card> = Creator()
    }
}
