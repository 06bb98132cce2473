/*
 * Holds the promo card settings read from JSON by Gson, and writes them to a Parcel and rebuilds
 * them from one in the same field order.
 */
package home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PromoCard(
    @field:SerializedName("promo_card_enabled") val enabled: Boolean,
    @field:SerializedName("promo_cta") val cta: String,
    @field:SerializedName("promo_image_url") val imageUrl: String
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        // Parcel has no boolean writer used here, so true is stored as 1 and false as 0.
        writeInt(if (enabled) 1 else 0)
        writeString(cta)
        writeString(imageUrl)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoCard> = PromoCardCreator()
    }

    class PromoCardCreator : Parcelable.Creator<PromoCard> {

        override fun createFromParcel(parcel: Parcel) = PromoCard(
            parcel.run { readInt() != 0 },
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<PromoCard?> = arrayOfNulls(size)

    }
}
