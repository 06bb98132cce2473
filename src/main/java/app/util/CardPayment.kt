/*
 * Parcels a card-backed funding source by writing only its Card. Reading rebuilds the CardPayment
 * from that card.
 */
package app.util

import android.os.Parcel
import android.os.Parcelable
import com.beldavik.android.data.models.Card

/**
 * A saved card; its id is the card's id. Only the card is parcelled.
 */
data class CardPayment(val card: Card) : FundingSource(card.id), ParcelableEntity {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(card, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardPayment> =
            CardPaymentCreator()
    }

    class CardPaymentCreator : Parcelable.Creator<CardPayment> {
        override fun createFromParcel(parcel: Parcel): CardPayment {
            // Card's classloader is needed to unparcel it, and a null card in the parcel fails the
            // !! with NullPointerException.
            return CardPayment(parcel.readParcelable(Card::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<CardPayment?> {
            return arrayOfNulls(size)
        }
    }
}
