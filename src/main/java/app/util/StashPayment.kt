/*
 * A stash funding source that travels between screens as a Parcelable: writeToParcel writes its
 * two strings and CREATOR rebuilds it from them in the same order.
 */
package app.util

import android.os.Parcel
import android.os.Parcelable

/**
 * Payment from a stash (wallet). The write order, id then currency, must match the read order
 * in createFromParcel.
 */
data class StashPayment(override val id: String, override val currency: String = "NGN") :
    FundingSource(id, currency) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(currency)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StashPayment> =
            StashPaymentCreator()
    }

    class StashPaymentCreator : Parcelable.Creator<StashPayment> {
        override fun createFromParcel(parcel: Parcel): StashPayment {
            // Both reads must give non-null strings; writeToParcel writes the non-null id and
            // currency, so a parcel it wrote meets this.
            return StashPayment(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StashPayment?> {
            return arrayOfNulls(size)
        }
    }
}
