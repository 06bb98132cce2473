/*
 * One FAQ entry, a question and its answer, filled by Gson and Parcelable on its own.
 * ReferralContextFaq writes and reads these entries inline within its own parcel.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReferralFaqContent(
    @SerializedName("question")
    val question: String,
    @SerializedName("answer")
    val answer: String,
) : Parcelable {
    /**
     * Reads question and then answer, matching writeToParcel; a null string in the parcel throws a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(question)
        dest.writeString(answer)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReferralFaqContent> {
            override fun createFromParcel(parcel: Parcel): ReferralFaqContent {
                return ReferralFaqContent(parcel)
            }

            override fun newArray(size: Int): Array<ReferralFaqContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
