package app.util

import android.os.Parcel
import android.os.Parcelable

/**
 * Paying by bank transfer (the naira virtual account); it carries nothing, so there is one.
 */
object BankPayment : FundingSource("BankPayment") {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
    }

    @JvmField
    val CREATOR: Parcelable.Creator<BankPayment> = object : Parcelable.Creator<BankPayment> {
        override fun createFromParcel(parcel: Parcel): BankPayment = BankPayment

        override fun newArray(size: Int): Array<BankPayment?> = arrayOfNulls(size)
    }
}
