/*
 * Holds one user profile on a trigger source, read by Gson from snake_case JSON and passed between
 * Android components as a Parcel. Only email, displayImage and owner may be null, and only id,
 * username, displayName and displayImage are visible outside the class. The owner TriggerUser is
 * parceled inline after the profile's own fields, guarded by a presence int, and is read back
 * through TriggerUser.CREATOR. The write and read sequences must stay in the same order, because
 * the Parcel carries no field names.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

class TriggerSourceProfile(
    id:String,
    username: String,
    displayName:String,
    email: String?,
    externalId: String,
    displayImage: String?,
    createdOn: String,
    isDeleted: Boolean,
    isActive: Boolean,
    sourceId: String,
    ownerId: String,
    owner: TriggerUser?
): Parcelable {
    @field:JsonField("id") val id: String = id
    @field:JsonField("username") val username: String = username
    @field:JsonField("display_name") val displayName: String = displayName
    /**
     * Gson still fills private fields through reflection, and they still count in equals,
     * hashCode, toString and parceling.
     */
    @field:JsonField("email") private val email: String? = email
    @field:JsonField("external_id") private val externalId: String = externalId
    @field:JsonField("display_image") val displayImage: String? = displayImage
    @field:JsonField("created_on") private val createdOn: String = createdOn
    @field:JsonField("is_deleted") private val isDeleted: Boolean = isDeleted
    @field:JsonField("is_active") private val isActive: Boolean = isActive
    @field:JsonField("source_id") private val sourceId: String = sourceId
    @field:JsonField("owner_id") private val ownerId: String = ownerId
    /**
     * Nested user record; comparing two profiles also calls the owner's equals and hashCode.
     */
    @field:JsonField("owner") private val owner: TriggerUser? = owner

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Profiles are equal only when all twelve fields match, with owner compared field by field
     * through TriggerUser.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TriggerSourceProfile) return false

        if (id != other.id) return false
        if (username != other.username) return false
        if (displayName != other.displayName) return false
        if (email != other.email) return false
        if (externalId != other.externalId) return false
        if (displayImage != other.displayImage) return false
        if (createdOn != other.createdOn) return false
        if (isDeleted != other.isDeleted) return false
        if (isActive != other.isActive) return false
        if (sourceId != other.sourceId) return false
        if (ownerId != other.ownerId) return false
        if (owner != other.owner) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + externalId.hashCode()
        result = 31 * result + (displayImage?.hashCode() ?: 0)
        result = 31 * result + createdOn.hashCode()
        // Each Boolean adds 1 for true and 0 for false in place of its own hashCode, which keeps
        // the result consistent with equals.
        result = 31 * result + (if (isDeleted) 1 else 0)
        result = 31 * result + (if (isActive) 1 else 0)
        result = 31 * result + sourceId.hashCode()
        result = 31 * result + ownerId.hashCode()
        result = 31 * result + (owner?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TriggerSourceProfile(id=$id, username=$username, displayName=$displayName, email=$email, externalId=$externalId, displayImage=$displayImage, createdOn=$createdOn, isDeleted=$isDeleted, isActive=$isActive, sourceId=$sourceId, ownerId=$ownerId, owner=$owner)"
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(id)
        out.writeString(username)
        out.writeString(displayName)
        out.writeString(email)
        out.writeString(externalId)
        out.writeString(displayImage)
        out.writeString(createdOn)
        // These Booleans are never null, so each needs a single int with no presence flag.
        out.writeInt(if (isDeleted) 1 else 0)
        out.writeInt(if (isActive) 1 else 0)
        out.writeString(sourceId)
        out.writeString(ownerId)
        // A missing owner is written as a lone 0; otherwise a 1 is written, followed by the
        // owner's seven strings from TriggerUser.writeToParcel.
        if (owner == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            owner.writeToParcel(out, i)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TriggerSourceProfile> = object : Parcelable.Creator<TriggerSourceProfile> {
            override fun createFromParcel(parcel: Parcel): TriggerSourceProfile {
                // Each !! read throws if a required string arrives null. The last argument reads
                // the presence int first and only then hands the parcel to TriggerUser.CREATOR,
                // which reads on from the current position.
                return TriggerSourceProfile(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else TriggerUser.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TriggerSourceProfile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
