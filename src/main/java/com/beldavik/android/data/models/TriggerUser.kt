/*
 * Holds the user who owns a trigger source profile, filled by Gson from snake_case JSON and
 * parceled either alone or nested inside TriggerSourceProfile. All seven fields are private, so
 * code outside the class can only compare, hash, print or parcel a user. A user is parceled as
 * seven strings in a fixed order, and only profilePicture may be null.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

class TriggerUser(
    id: String,
    firstName: String,
    lastName: String,
    email: String,
    beldavikId: String,
    profilePicture: String?,
    createdOn: String
): Parcelable {
    @field:JsonField("id") private val id: String = id
    @field:JsonField("first_name") private val firstName: String = firstName
    @field:JsonField("last_name") private val lastName: String = lastName
    @field:JsonField("email") private val email: String = email
    @field:JsonField("beldavik_id") private val beldavikId: String = beldavikId
    @field:JsonField("profile_picture") private val profilePicture: String? = profilePicture
    @field:JsonField("created_on") private val createdOn: String = createdOn

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Users are equal only when all seven fields match, and a null profilePicture matches only
     * another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TriggerUser) return false

        if (id != other.id) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (email != other.email) return false
        if (beldavikId != other.beldavikId) return false
        if (profilePicture != other.profilePicture) return false
        if (createdOn != other.createdOn) return false

        return true
    }

    /**
     * Follows equals field by field with the multiply-by-31 scheme, counting a null profilePicture
     * as 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + beldavikId.hashCode()
        result = 31 * result + (profilePicture?.hashCode() ?: 0)
        result = 31 * result + createdOn.hashCode()
        return result
    }

    /**
     * The output includes email and the other private fields, so logging a user prints them.
     */
    override fun toString(): String {
        return "TriggerUser(id=$id, firstName=$firstName, lastName=$lastName, email=$email, beldavikId=$beldavikId, profilePicture=$profilePicture, createdOn=$createdOn)"
    }

    /**
     * No presence flags are needed, because writeString accepts null directly.
     * TriggerSourceProfile relies on this method writing exactly these seven values, so that its
     * own reads stay aligned.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(id)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(email)
        out.writeString(beldavikId)
        out.writeString(profilePicture)
        out.writeString(createdOn)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TriggerUser> = object : Parcelable.Creator<TriggerUser> {
            // Reads in the same order as writeToParcel. Any required string read as null throws
            // through !!, which also happens if reading starts at the wrong position in the
            // parcel.
            override fun createFromParcel(parcel: Parcel): TriggerUser {
                return TriggerUser(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TriggerUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
