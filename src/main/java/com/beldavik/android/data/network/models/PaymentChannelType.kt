/*
 * Carries a payment channel's active flag and optional card and bank lists, read from JSON through
 * Gson field names and moved between Android components as a Parcelable. The parcel layout is the
 * active flag, then cards, then banks, with each list prefixed by a presence int and a size, so
 * the writing and reading sides must change together.
 */
package com.beldavik.android.data.network.models

import android.os.Parcel
import android.os.Parcelable
import com.beldavik.android.data.models.Card
import com.beldavik.android.data.models.UserBank
import com.google.gson.annotations.SerializedName

data class PaymentChannelType(
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("cards") val cards: List<Card>?,
    @SerializedName("banks") val banks: List<UserBank>?
) : Parcelable {

    /**
     * Returns true at the first bank whose status is 1; a null list, an empty list or a list with
     * no such bank gives false.
     */
    fun hasActiveBank(): Boolean {
        if (banks?.isNotEmpty() == true){
            banks.forEach {
                if (it.status == 1){
                    return true
                }
            }
        }
        return false
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isActive) 1 else 0)
        // A leading 0 marks a null list and a 1 a present one, so an empty list is written as 1
        // then 0 and reads back as empty rather than null.
        if (cards == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cards.size)
            cards.forEach { it.writeToParcel(dest, flags) }
        }
        if (banks == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(banks.size)
            banks.forEach { it.writeToParcel(dest, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentChannelType> {
        override fun createFromParcel(parcel: Parcel): PaymentChannelType {
            // Reads values in the same order writeToParcel wrote them; any nonzero int counts as
            // true.
            val isActive = parcel.readInt() != 0
            val cards = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Card>(size).apply {
                    for (i in 0 until size) {
                        add(Card.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val banks = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<UserBank>(size).apply {
                    for (i in 0 until size) {
                        add(UserBank.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return PaymentChannelType(
                isActive,
                cards,
                banks
            )
        }

        override fun newArray(size: Int): Array<PaymentChannelType?> {
            return arrayOfNulls(size)
        }
    }
}
