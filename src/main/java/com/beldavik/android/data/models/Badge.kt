/*
 * Holds one badge parsed from JSON by Gson and lets it move between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the eleven fields in the same
 * order and with matching types, because a Parcel stores values by position, not by name. Booleans
 * travel as ints.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

data class Badge(

    @JsonField("name")
    val name: String,

    @JsonField("slug")
    val slug: String,

    @JsonField("cta")
    val cta: String,

    @JsonField("cta_url")
    val ctaUrl: String,

    @JsonField("image")
    val image: String?,

    @JsonField("animation")
    val animation: String?,

    @JsonField("is_unlocked")
    val isUnlocked: Boolean,

    @JsonField("share_url")
    val shareUrl: String,

    @JsonField("progress")
    val progress: Double,

    @JsonField("description")
    val description: String?,

    @JsonField("has_levels")
    val hasLevels: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * image, animation and description may be null. Parcel.writeString accepts null, and
     * readString gives null back for them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(slug)
        out.writeString(cta)
        out.writeString(ctaUrl)
        out.writeString(image)
        out.writeString(animation)
        // true is written as 1 and false as 0. The reader treats any nonzero int as true.
        out.writeInt(if (isUnlocked) 1 else 0)
        out.writeString(shareUrl)
        out.writeDouble(progress)
        out.writeString(description)
        out.writeInt(if (hasLevels) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Badge> {
        /**
         * The !! reads expect name, slug, cta, ctaUrl and shareUrl to be present. That holds for
         * parcels written by writeToParcel, since those properties are non-null.
         */
        override fun createFromParcel(parcel: Parcel): Badge {
            return Badge(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Badge?> {
            return arrayOfNulls(size)
        }
    }
}
