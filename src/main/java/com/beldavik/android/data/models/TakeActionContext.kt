/*
 * Carries optional plan, invite and offer code identifiers plus a nested video context for an
 * action, parcelled inside TakeAction. In the parcel, planId and inviteId come first, then a video
 * presence flag with the video's fields, then offerCode. createFromParcel mirrors that order
 * exactly, so any reordering must change both sides together.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TakeActionContext(
    @SerializedName("plan_id") val planId: String? = null,
    @SerializedName("invite_id") val inviteId: String? = null,
    @SerializedName("video") val video: TakeActionVideoContext? = null,
    @SerializedName("offer_code") val offerCode: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TakeActionContext> = Creator()
    }

    class Creator : Parcelable.Creator<TakeActionContext> {
        override fun createFromParcel(parcel: Parcel): TakeActionContext =
            TakeActionContext(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The video's fields sit between inviteId and offerCode, so offerCode is only
                    // read once TakeActionVideoContext has consumed its share of the parcel.
                    com.beldavik.android.data.models.TakeActionVideoContext.CREATOR.createFromParcel(
                        parcel,
                    )
                },
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<TakeActionContext?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ): Unit =
        with(dest) {
            writeString(planId)
            writeString(inviteId)
            if (video == null) {
                writeInt(0)
            } else {
                writeInt(1)
                video.writeToParcel(dest, flags)
            }
            // offerCode comes last, after the optional video block, which is why it is the final
            // read in createFromParcel.
            writeString(offerCode)
        }
}
