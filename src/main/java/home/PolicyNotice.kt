/*
 * Holds a policy notice's header text, titles, subtexts and image URLs, read from JSON by Gson
 * under the SerializedName keys. It can be passed between Android components as a Parcelable.
 * writeToParcel writes the seven strings in declaration order, and PolicyNoticeCreator reads them
 * back in that same order through CREATOR.
 */
package home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PolicyNotice(
    @field:SerializedName("policy_notice_image_url") val policyNoticeImageUrl: String,
    @field:SerializedName("header_image_url") val headerImageUrl: String,
    @field:SerializedName("header") val header: String,
    @field:SerializedName("title1") val title1: String,
    @field:SerializedName("subtext1") val subtext1: String,
    @field:SerializedName("title2") val title2: String,
    @field:SerializedName("subtext2") val subtext2: String
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Adding, removing or reordering a property needs the same change in createFromParcel, or
     * every later field is read into the wrong slot.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(policyNoticeImageUrl)
        writeString(headerImageUrl)
        writeString(header)
        writeString(title1)
        writeString(subtext1)
        writeString(title2)
        writeString(subtext2)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PolicyNotice> = PolicyNoticeCreator()
    }

    class PolicyNoticeCreator : Parcelable.Creator<PolicyNotice> {

        /**
         * Reads must follow the exact order of writeToParcel. A null string in the parcel makes !!
         * throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = PolicyNotice(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<PolicyNotice?> = arrayOfNulls(size)

    }

}
