/*
 * Describes a fund that Gson reads from JSON and that can be passed through an Android Parcel.
 * writeToParcel writes every field in a fixed order, and Creator.createFromParcel reads them back
 * in exactly that order, so both methods must change together. Each nullable collection is written
 * as a 1 or 0 presence flag; the size and entries follow only when the flag is 1. isLegacy is not
 * a constructor parameter, so it is written last and set after the object is built.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Fundx(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("fund_code")
    val fundCode: String,
    @SerializedName("fund_manager")
    val fundManager: String,
    @SerializedName("is_money_market")
    val isMoneyMarket: Boolean,
    @SerializedName("is_eurobond")
    val isEurobond: Boolean,
    @SerializedName("minimum_amount")
    val minimumAmount: Double,
    @SerializedName("minimum_sell_units")
    val minimumSellUnits: Double,
    @SerializedName("minimum_buy_units")
    val minimumBuyUnits: Double,
    @SerializedName("next_coupon_date")
    val nextCouponDate: String?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("risk")
    val risk: Int,
    @SerializedName("description")
    val description: String?,
    @SerializedName("returns")
    val returns: String?,
    @SerializedName("composition")
    val composition: Map<String, String>?,
    @SerializedName("stocks")
    val stocks: List<MutualFundStock>?
) : Parcelable {
    /**
     * Because this property is declared in the class body, the data class's equals, hashCode,
     * toString and copy ignore it. copy() resets it to false. Only this class, including the
     * nested Creator, can assign it, though Gson may still fill it from is_legacy.
     */
    @SerializedName("is_legacy")
    var isLegacy: Boolean = false
        private set

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(fundCode)
        out.writeString(fundManager)
        // Booleans are stored as 1 or 0. The reader treats any nonzero value as true.
        out.writeInt(if (isMoneyMarket) 1 else 0)
        out.writeInt(if (isEurobond) 1 else 0)
        out.writeDouble(minimumAmount)
        out.writeDouble(minimumSellUnits)
        out.writeDouble(minimumBuyUnits)
        // writeString accepts null, so nullable strings need no presence flag.
        out.writeString(nextCouponDate)
        out.writeString(logo)
        out.writeInt(risk)
        out.writeString(description)
        out.writeString(returns)

        // A map with two entries writes 1, 2, k1, v1, k2, v2. A null map writes only 0.
        composition?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { (k, v) ->
                out.writeString(k)
                out.writeString(v)
            }
        } ?: out.writeInt(0)

        // Each stock serialises itself. Creator reads it back through MutualFundStock.CREATOR, so
        // that class's layout must match too.
        stocks?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)

        // This value must stay the final write, because the reader takes it after the constructor
        // call.
        out.writeInt(if (isLegacy) 1 else 0)
    }

    class Creator : Parcelable.Creator<Fundx> {
        // Map entries are read as written, nulls included
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(`in`: Parcel): Fundx {
            // Reads must follow the write order exactly. One step out of order shifts every later
            // field. The four !! reads throw if a null string was read, which matches the non-null
            // constructor types.
            return Fundx(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readDouble(),
                `in`.readDouble(),
                `in`.readDouble(),
                `in`.readString(),
                `in`.readString(),
                `in`.readInt(),
                `in`.readString(),
                `in`.readString(),
                if (`in`.readInt() == 0) null else {
                    val size = `in`.readInt()
                    // The size from the parcel is used as the initial capacity. LinkedHashMap
                    // keeps entries in the order they were written.
                    LinkedHashMap<String?, String?>(size).apply {
                        repeat(size) {
                            this[`in`.readString()] = `in`.readString()
                        }
                    } as Map<String, String>
                },
                if (`in`.readInt() == 0) null else {
                    val size = `in`.readInt()
                    // The list is presized to the written count and then filled one stock at a
                    // time.
                    ArrayList<MutualFundStock>(size).apply {
                        repeat(size) {
                            add(MutualFundStock.CREATOR.createFromParcel(`in`))
                        }
                    }
                }
            ).apply { isLegacy = `in`.readInt() != 0 }
        }

        /**
         * Android uses this to allocate typed arrays when unparcelling arrays of Fundx.
         */
        override fun newArray(size: Int): Array<Fundx?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Fundx> = Creator()
    }
}
