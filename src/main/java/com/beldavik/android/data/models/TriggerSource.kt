/*
 * Holds one trigger source record that Gson fills from snake_case JSON keys and that Android
 * passes between components as a Parcel. Every field except id may be null, so equality, hashing
 * and parceling all treat null as a value of its own. writeToParcel and CREATOR.createFromParcel
 * must handle the same thirteen values in the same order, because a Parcel carries no field names.
 * Each of the three Boolean? fields is written as a presence int followed by a value int, so that
 * null, false and true all survive a round trip.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Only id is required; the other twelve parameters default to null, so a record can be built from
 * an id alone.
 */
class TriggerSource(
    id: String,
    name: String? = null,
    description: String? = null,
    category: String? = null,
    shortName: String? = null,
    website: String? = null,
    logo: String? = null,
    isActive: Boolean? = null,
    isDeleted: Boolean? = null,
    requiresLogin: Boolean? = null,
    serviceUrl: String? = null,
    createdOn: String? = null,
    ownerId: String? = null
): Parcelable {
    @field:JsonField("id") val id: String = id
    @field:JsonField("name") val name: String? = name
    @field:JsonField("description") val description: String? = description
    @field:JsonField("category") val category: String? = category
    @field:JsonField("short_name") val shortName: String? = shortName
    @field:JsonField("website") val website: String? = website
    @field:JsonField("logo") val logo: String? = logo
    @field:JsonField("is_active") val isActive: Boolean? = isActive
    @field:JsonField("is_deleted") val isDeleted: Boolean? = isDeleted
    @field:JsonField("requires_login") val requiresLogin: Boolean? = requiresLogin
    @field:JsonField("service_url") val serviceUrl: String? = serviceUrl
    @field:JsonField("created_on") val createdOn: String? = createdOn
    @field:JsonField("owner_id") val ownerId: String? = ownerId

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two records are equal only when all thirteen fields match, and a null field matches only
     * another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TriggerSource) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (category != other.category) return false
        if (shortName != other.shortName) return false
        if (website != other.website) return false
        if (logo != other.logo) return false
        if (isActive != other.isActive) return false
        if (isDeleted != other.isDeleted) return false
        if (requiresLogin != other.requiresLogin) return false
        if (serviceUrl != other.serviceUrl) return false
        if (createdOn != other.createdOn) return false
        if (ownerId != other.ownerId) return false

        return true
    }

    /**
     * Takes the fields in the same order as equals, multiplying by 31 at each step and counting a
     * null field as 0, so equal records always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (shortName?.hashCode() ?: 0)
        result = 31 * result + (website?.hashCode() ?: 0)
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + (isActive?.hashCode() ?: 0)
        result = 31 * result + (isDeleted?.hashCode() ?: 0)
        result = 31 * result + (requiresLogin?.hashCode() ?: 0)
        result = 31 * result + (serviceUrl?.hashCode() ?: 0)
        result = 31 * result + (createdOn?.hashCode() ?: 0)
        result = 31 * result + (ownerId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TriggerSource(id=$id, name=$name, description=$description, category=$category, shortName=$shortName, website=$website, logo=$logo, isActive=$isActive, isDeleted=$isDeleted, requiresLogin=$requiresLogin, serviceUrl=$serviceUrl, createdOn=$createdOn, ownerId=$ownerId)"
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(description)
        out.writeString(category)
        out.writeString(shortName)
        out.writeString(website)
        out.writeString(logo)
        // The presence flag comes first: a 0 means null and no value follows, while a 1 means a
        // second int follows holding 1 for true or 0 for false. For example, false is written as
        // 1, 0 and null as a single 0.
        if (isActive == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isActive) 1 else 0)
        }

        if (isDeleted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isDeleted) 1 else 0)
        }

        if (requiresLogin == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (requiresLogin) 1 else 0)
        }

        // These three strings come after the Booleans, in the order createFromParcel reads them
        // back.
        out.writeString(serviceUrl)
        out.writeString(createdOn)
        out.writeString(ownerId)

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TriggerSource> = object : Parcelable.Creator<TriggerSource> {
            override fun createFromParcel(parcel: Parcel): TriggerSource {
                // Each readInt pair mirrors writeToParcel: a first 0 gives null without reading
                // again, otherwise the next int is the value. The !! on the first string throws if
                // the parcel holds a null id.
                return TriggerSource(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Returns an empty array of the requested size for the Parcelable framework to fill.
            override fun newArray(size: Int): Array<TriggerSource?> {
                return arrayOfNulls(size)
            }
        }
    }
}
