/*
 * Holds a trigger record whose properties map to JSON keys through Gson, and lets it move between
 * Android components as a Parcelable. writeToParcel writes the fields in declaration order. The
 * private parcel constructor, reached through CREATOR, reads them back in exactly that order, so
 * any change to one side must be mirrored on the other. Nested TriggerSource and TriggerChannel
 * values are written by their own writeToParcel and read by their own CREATOR, which places their
 * layouts inside this one.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

data class Trigger(
    @JsonField("id") val id: String,
    @JsonField("name") val name: String?,
    @JsonField("description") val description: String?,
    @JsonField("image_url") val imageUrl: String?,
    @JsonField("background_color") val backgroundColor: String?,
    @JsonField("action_item") val actionItem: String?,
    @JsonField("min_amount") val minAmount: Double?,
    @JsonField("charge_description") val chargeDescription: String,
    @JsonField("max_amount") val maxAmount: Double?,
    @JsonField("is_active") val isActive: Boolean,
    @JsonField("is_deleted") val isDeleted: Boolean,
    @JsonField("is_public") val isPublic: Boolean,
    @JsonField("is_verified") val isVerified: Boolean,
    @JsonField("created_on") val createdOn: String,
    @JsonField("source_id") val sourceId: String?,
    @JsonField("source_name") val sourceName: String?,
    @JsonField("source") val source: TriggerSource?,
    @JsonField("channels") val channels: List<TriggerChannel>?
) : Parcelable {

    // Nullable non-string values are preceded by an int flag: 0 = null, 1 = present.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(imageUrl)
        dest.writeString(backgroundColor)
        dest.writeString(actionItem)
        // A null minAmount writes only 0, while 12.5 writes 1 followed by 12.5. The reader checks
        // the int before it tries to read a double.
        if (minAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(minAmount)
        }
        dest.writeString(chargeDescription)
        if (maxAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(maxAmount)
        }
        // Booleans are stored as 1 or 0 and read back with != 0, so any nonzero int counts as
        // true.
        dest.writeInt(if (isActive) 1 else 0)
        dest.writeInt(if (isDeleted) 1 else 0)
        dest.writeInt(if (isPublic) 1 else 0)
        dest.writeInt(if (isVerified) 1 else 0)
        dest.writeString(createdOn)
        dest.writeString(sourceId)
        dest.writeString(sourceName)
        if (source == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            source.writeToParcel(dest, flags)
        }
        // The flag is followed by a count and then each channel. Two channels write 1, 2 and then
        // both channels. An empty list writes 1, 0 and reads back as an empty list, not null.
        if (channels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(channels.size)
            for (channel in channels) {
                channel.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Trigger> {
            override fun createFromParcel(parcel: Parcel): Trigger {
                return Trigger(parcel)
            }

            override fun newArray(size: Int): Array<Trigger?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The !! reads in the id, chargeDescription and createdOn slots match those non-null
     * properties, so a null string in any of them throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else TriggerSource.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) {
            null
        } else {
            // The count written before the channels sizes the list up front and bounds the loop.
            // Each createFromParcel call consumes exactly one channel.
            val size = parcel.readInt()
            val channels = ArrayList<TriggerChannel>(size)
            for (index in 0 until size) {
                channels.add(TriggerChannel.CREATOR.createFromParcel(parcel))
            }
            channels
        }
    )
}
