/*
 * Holds a contact decoded by Gson and writes it to a Parcel field by field, with avatar and
 * userName as the only nullable properties. Booleans are stored as ints, 1 for true and 0 for
 * false, and any non-zero int reads back as true.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

data class Contact(
    @JsonField("number") val number: String,
    @JsonField("firstName") val firstName: String,
    @JsonField("lastName") val lastName: String,
    @JsonField("avatar") val avatar: String? = null,
    @JsonField("email") val email: String = "",
    @JsonField("id") val id: String = "",
    @JsonField("userName") val userName: String? = null,
    @JsonField("isUser") val isUser: Boolean = false,
    @JsonField("is_bvn_verified") val isBvnVerified: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(number)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(avatar)
        out.writeString(email)
        out.writeString(id)
        out.writeString(userName)
        out.writeInt(if (isUser) 1 else 0)
        out.writeInt(if (isBvnVerified) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Contact> {
        /**
         * Reads in the order writeToParcel wrote: number, firstName, lastName, avatar, email, id,
         * userName, isUser, isBvnVerified. The !! on the required strings throws
         * NullPointerException if the Parcel holds null in any of those positions.
         */
        override fun createFromParcel(parcel: Parcel): Contact {
            return Contact(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Contact?> {
            return arrayOfNulls(size)
        }
    }
}
