/*
 * Models a FAQ block: a mobile title plus an optional list of question and answer entries, filled
 * by Gson and made Parcelable. writeToParcel and the parcel constructor share one layout: the
 * title, a presence flag, then the count and each ReferralFaqContent in turn.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReferralContextFaq(
    @SerializedName("title_mobile")
    val titleMobile: String,
    @SerializedName("content")
    val content: List<ReferralFaqContent>?
) : Parcelable {
    // A leading 0/1 flag marks whether the content list is present
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            // List(n) runs the lambda n times in index order, so the entries are read one after
            // another; a count of 2 reads two question and answer pairs.
            List(parcel.readInt()) { ReferralFaqContent.CREATOR.createFromParcel(parcel) }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(titleMobile)
        // The local copy lets the compiler smart-cast the property to non-null.
        val content = this.content
        if (content == null) {
            dest.writeInt(0)
            // Returning here skips the count, which matches the reader, because it reads no count
            // after a 0 flag.
            return
        }
        dest.writeInt(1)
        dest.writeInt(content.size)
        for (item in content) {
            item.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReferralContextFaq> {
            override fun createFromParcel(parcel: Parcel): ReferralContextFaq {
                return ReferralContextFaq(parcel)
            }

            override fun newArray(size: Int): Array<ReferralContextFaq?> {
                return arrayOfNulls(size)
            }
        }
    }
}
