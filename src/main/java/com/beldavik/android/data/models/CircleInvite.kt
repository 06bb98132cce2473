/*
 * Holds one circle invitation as Gson deserializes it, with each JSON key mapped by SerializedName
 * onto a private constructor property, and lets it travel between Android components as a
 * Parcelable. writeToParcel flattens the properties into a Parcel in a fixed sequence.
 * CREATOR.createFromParcel rebuilds an instance by reading them back in exactly that sequence, so
 * the two lists must change together. Nullable values and booleans are encoded as Ints because a
 * Parcel is read by position and carries no field names.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equals, hashCode, toString and copy are generated over all 22 constructor
 * properties, the private ones included; the JSON key bysetpos lands in byDay.
 */
data class CircleInvite(
    @SerializedName("created_on")
    private val createdOn: String,
    @SerializedName("description")
    private val description: String,
    @SerializedName("frequency")
    private val frequency: String,
    @SerializedName("id")
    private val id: String,
    @SerializedName("invitee_avatar")
    private val inviteeAvatar: String,
    @SerializedName("invitee_fullname")
    private val inviteeFullName: String?,
    @SerializedName("invitee_id")
    private val inviteeId: String,
    @SerializedName("invitee_username")
    private val inviteeUsername: String,
    @SerializedName("name")
    private val name: String,
    @SerializedName("owner_avatar")
    private val ownerAvatar: String,
    @SerializedName("owner_fullname")
    private val ownerFullName: String,
    @SerializedName("owner_id")
    private val ownerId: String,
    @SerializedName("owner_username")
    private val ownerUsername: String,
    @SerializedName("periodic_amount")
    private val periodicAmount: Double,
    @SerializedName("bysetpos")
    private val byDay: Int?,
    @SerializedName("status")
    private val status: String,
    @SerializedName("has_expired")
    private val hasExpired: Boolean,
    @SerializedName("interest_rate")
    private val interestRate: Double,
    @SerializedName("days_to_expire")
    private val daysToExpire: String,
    @SerializedName("relative_date")
    private val relativeDate: String,
    @SerializedName("maturity_date")
    private val maturityDate: String,
    @SerializedName("is_interest_free")
    private val isInterestFree: Boolean
) : Parcelable {

    // Writes properties in declaration order; each write pairs with the read at the same position
    // in createFromParcel, so inserting, removing or reordering a line shifts every later read
    // onto the wrong bytes.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(createdOn)
        writeString(description)
        writeString(frequency)
        writeString(id)
        writeString(inviteeAvatar)
        // inviteeFullName is the only nullable String; writeString accepts null, and the reader
        // keeps it without !!.
        writeString(inviteeFullName)
        writeString(inviteeId)
        writeString(inviteeUsername)
        writeString(name)
        writeString(ownerAvatar)
        writeString(ownerFullName)
        writeString(ownerId)
        writeString(ownerUsername)
        writeDouble(periodicAmount)
        // Presence flag followed by the value when byDay is set
        byDay?.let {
            // For byDay = 3 the Parcel gets 1 then 3; for null it gets a single 0, so the reader
            // consumes either one or two Ints.
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(status)
        // Booleans travel as 1 or 0 Ints and are read back with != 0.
        writeInt(if (hasExpired) 1 else 0)
        writeDouble(interestRate)
        writeString(daysToExpire)
        writeString(relativeDate)
        writeString(maturityDate)
        writeInt(if (isInterestFree) 1 else 0)
    }

    // Returns 0 because no property holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable machinery looks
         * up to recreate the object.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<CircleInvite> {
            override fun createFromParcel(parcel: Parcel): CircleInvite {
                // Every non-null String is read with !!, so a null at a position where a String
                // was expected ends unparceling with a NullPointerException.
                return CircleInvite(
                    createdOn = parcel.readString()!!,
                    description = parcel.readString()!!,
                    frequency = parcel.readString()!!,
                    id = parcel.readString()!!,
                    inviteeAvatar = parcel.readString()!!,
                    inviteeFullName = parcel.readString(),
                    inviteeId = parcel.readString()!!,
                    inviteeUsername = parcel.readString()!!,
                    name = parcel.readString()!!,
                    ownerAvatar = parcel.readString()!!,
                    ownerFullName = parcel.readString()!!,
                    ownerId = parcel.readString()!!,
                    ownerUsername = parcel.readString()!!,
                    periodicAmount = parcel.readDouble(),
                    byDay = if (parcel.readInt() == 0) null else parcel.readInt(),
                    status = parcel.readString()!!,
                    hasExpired = parcel.readInt() != 0,
                    interestRate = parcel.readDouble(),
                    daysToExpire = parcel.readString()!!,
                    relativeDate = parcel.readString()!!,
                    maturityDate = parcel.readString()!!,
                    isInterestFree = parcel.readInt() != 0
                )
            }

            // Supplies an array of the requested size, filled with null, for when the platform
            // unparcels arrays of CircleInvite.
            override fun newArray(size: Int): Array<CircleInvite?> {
                return arrayOfNulls<CircleInvite?>(size)
            }
        }
    }
}
