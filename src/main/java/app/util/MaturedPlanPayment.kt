/*
 * Parcelable funding source for paying from a matured plan, carrying its id and balance.
 * writeToParcel writes the id and then the balance, and the creator reads them back in that same
 * order, so the two must change together.
 */
package app.util

import android.os.Parcel
import android.os.Parcelable

data class MaturedPlanPayment(override val id: String, val balance: Double) : FundingSource(id) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeDouble(balance)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MaturedPlanPayment> =
            MaturedPlanPaymentCreator()
    }

    class MaturedPlanPaymentCreator : Parcelable.Creator<MaturedPlanPayment> {
        override fun createFromParcel(parcel: Parcel): MaturedPlanPayment {
            // The id is asserted non-null, since it was written from a non-null String.
            return MaturedPlanPayment(parcel.readString()!!, parcel.readDouble())
        }

        override fun newArray(size: Int): Array<MaturedPlanPayment?> {
            return arrayOfNulls(size)
        }
    }
}
