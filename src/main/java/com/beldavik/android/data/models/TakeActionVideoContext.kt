/*
 * Holds the video and call-to-action strings of one JSON object, mapped key by key through Gson's
 * SerializedName, and lets Android components pass it around as a Parcelable. Equality, hashing
 * and toString all cover the same nine fields, so two instances built from identical JSON compare
 * equal. Parceling writes the nine strings in declaration order, and CREATOR reads them back in
 * that same order, so the two lists must change together.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TakeActionVideoContext(
    @SerializedName("url")
    val url: String,

    @SerializedName("cta_url")
    val ctaUrl: String?,

    @SerializedName("cta_destination")
    val ctaDestination: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("cover_image_url")
    val coverImageUrl: String?,

    @SerializedName("public_url")
    val publicUrl: String?,

    @SerializedName("cta")
    val cta: String?,

    @SerializedName("published_at")
    val publishedAt: String?,

    @SerializedName("sharable_link")
    val sharableLink: String?,
) : Parcelable {
    /**
     * Returns 0 because the object carries only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TakeActionVideoContext) return false

        // The fields compared here are the same set that hashCode uses, so equal objects get equal
        // hash codes; nullable fields compare with !=, so two nulls match.
        if (url != other.url) return false
        if (ctaUrl != other.ctaUrl) return false
        if (ctaDestination != other.ctaDestination) return false
        if (title != other.title) return false
        if (coverImageUrl != other.coverImageUrl) return false
        if (publicUrl != other.publicUrl) return false
        if (cta != other.cta) return false
        if (publishedAt != other.publishedAt) return false
        if (sharableLink != other.sharableLink) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field into the running result with the factor 31, counting a null as 0 and
        // wrapping on Int overflow; for example, with only url set the result is url.hashCode()
        // multiplied by 31 eight times.
        var result = url.hashCode()
        result = 31 * result + (ctaUrl?.hashCode() ?: 0)
        result = 31 * result + (ctaDestination?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (coverImageUrl?.hashCode() ?: 0)
        result = 31 * result + (publicUrl?.hashCode() ?: 0)
        result = 31 * result + (cta?.hashCode() ?: 0)
        result = 31 * result + (publishedAt?.hashCode() ?: 0)
        result = 31 * result + (sharableLink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TakeActionVideoContext(" +
                "url=$url, " +
                "ctaUrl=$ctaUrl, " +
                "ctaDestination=$ctaDestination, " +
                "title=$title, " +
                "coverImageUrl=$coverImageUrl, " +
                "publicUrl=$publicUrl, " +
                "cta=$cta, " +
                "publishedAt=$publishedAt, " +
                "sharableLink=$sharableLink)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order is the wire format: createFromParcel reads by position, so reordering or
        // inserting a line here without the same change there shifts every later field.
        dest.writeString(url)
        dest.writeString(ctaUrl)
        dest.writeString(ctaDestination)
        dest.writeString(title)
        dest.writeString(coverImageUrl)
        dest.writeString(publicUrl)
        dest.writeString(cta)
        dest.writeString(publishedAt)
        dest.writeString(sharableLink)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TakeActionVideoContext> = object : Parcelable.Creator<TakeActionVideoContext> {
            override fun createFromParcel(parcel: Parcel): TakeActionVideoContext {
                return TakeActionVideoContext(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Gives Android a typed array of the requested size with every slot null.
            override fun newArray(size: Int): Array<TakeActionVideoContext?> {
                return arrayOfNulls(size)
            }
        }
    }
}
