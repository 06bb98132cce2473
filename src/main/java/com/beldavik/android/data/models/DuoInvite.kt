/*
 * Holds one invite's data, which Gson maps from snake_case JSON keys, and moves it between Android
 * components as a Parcel. writeToParcel and the private Parcel constructor share one fixed-order
 * format. It writes thirteen strings first, then periodicAmount as a double, then the nullable
 * byDay as a flag plus a value. After that come status, the booleans stored as 1 or 0, and the
 * remaining fields. To add or reorder a field, change both sides the same way, or every later
 * field is read from the wrong position.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DuoInvite(
    @field:SerializedName("created_on") val createdOn: String,
    @field:SerializedName("description") val description: String,
    @field:SerializedName("frequency") val frequency: String,
    @field:SerializedName("id") val id: String,
    @field:SerializedName("invitee_avatar") val inviteeAvatar :String,
    @field:SerializedName("invitee_fullname") val inviteeFullName: String?,
    @field:SerializedName("invitee_id") val inviteeId: String,
    @field:SerializedName("invitee_username") val inviteeUsername :String,
    @field:SerializedName("name") val name :String,
    @field:SerializedName("owner_avatar") val ownerAvatar :String,
    @field:SerializedName("owner_fullname") val ownerFullName :String,
    @field:SerializedName("owner_id") val ownerId :String,
    @field:SerializedName("owner_username") val ownerUsername :String,
    @field:SerializedName("periodic_amount") val periodicAmount :Double,
    @field:SerializedName("bysetpos") val byDay:Int?,
    @field:SerializedName("status") val status :String,
    @field:SerializedName("has_expired") val hasExpired :Boolean,
    @field:SerializedName("interest_rate") val interestRate :Double,
    @field:SerializedName("days_to_expire") val daysToExpire :String,
    @field:SerializedName("relative_date") val relativeDate :String,
    @field:SerializedName("maturity_date") val maturityDate :String,
    /**
     * This defines whether a Duo Invite can earn an interest or not.
     * */
    @field:SerializedName("is_interest_free") val isInterestFree :Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DuoInvite> {
            override fun createFromParcel(parcel: Parcel): DuoInvite {
                return DuoInvite(parcel)
            }

            override fun newArray(size: Int): Array<DuoInvite?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Every string except
     * inviteeFullName is forced non-null with !!, which matches the declared types.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        // a leading 0 marks a missing value, otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    /**
     * The parcel holds only strings, doubles and ints, with no file descriptors, so the content
     * flag mask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(createdOn)
        out.writeString(description)
        out.writeString(frequency)
        out.writeString(id)
        out.writeString(inviteeAvatar)
        out.writeString(inviteeFullName)
        out.writeString(inviteeId)
        out.writeString(inviteeUsername)
        out.writeString(name)
        out.writeString(ownerAvatar)
        out.writeString(ownerFullName)
        out.writeString(ownerId)
        out.writeString(ownerUsername)
        out.writeDouble(periodicAmount)
        // byDay takes two ints when present and one when absent. For example, byDay = 3 writes 1
        // then 3, while null writes only 0, which is what the constructor's flag check expects.
        if (byDay == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(byDay)
        }
        out.writeString(status)
        // The boolean is written as 1 or 0, and the constructor treats any nonzero int as true.
        out.writeInt(if (hasExpired) 1 else 0)
        out.writeDouble(interestRate)
        out.writeString(daysToExpire)
        out.writeString(relativeDate)
        out.writeString(maturityDate)
        // isInterestFree is written last, so the constructor's final readInt restores it.
        out.writeInt(if (isInterestFree) 1 else 0)
    }
}
