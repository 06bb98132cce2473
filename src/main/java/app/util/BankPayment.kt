package app.util

import android.os.Parcel
import android.os.Parcelable

/**
 * Payment by bank transfer into the user's virtual account; it carries no data.
 */
object BankPayment : FundingSource("BankPayment") {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
    }

    @JvmField
    val CREATOR: Parcelable.Creator<BankPayment> = object : Parcelable.Creator<BankPayment> {
        override fun createFromParcel(parcel: Parcel): BankPayment {
            return BankPayment
        }

        override fun newArray(size: Int): Array<BankPayment?> {
            return arrayOfNulls(size)
        }
    }
}
