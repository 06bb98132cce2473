/*
 * Parcelable funding source for paying with a new card. Its parent id is always the fixed text
 * NewCardPayment, and only the currency, which defaults to NGN, is parcelled.
 */
package app.util

import android.os.Parcel
import android.os.Parcelable

data class NewCardPayment(override val currency: String = "NGN") : FundingSource("NewCardPayment"),
    ParcelableEntity {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currency)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewCardPayment> =
            NewCardPaymentCreator()
    }

    class NewCardPaymentCreator : Parcelable.Creator<NewCardPayment> {
        override fun createFromParcel(parcel: Parcel): NewCardPayment {
            // Only currency is read back; the id needs no parcelling because the constructor
            // always passes the same value.
            return NewCardPayment(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NewCardPayment?> {
            return arrayOfNulls(size)
        }
    }
}
