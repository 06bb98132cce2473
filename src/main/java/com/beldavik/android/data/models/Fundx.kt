package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import ln.c_2

data class Fundx(
    @c_2("id")
    val id: String,
    @c_2("name")
    val name: String,
    @c_2("fund_code")
    val fundCode: String,
    @c_2("fund_manager")
    val fundManager: String,
    @c_2("is_money_market")
    val isMoneyMarket: Boolean,
    @c_2("is_eurobond")
    val isEurobond: Boolean,
    @c_2("minimum_amount")
    val minimumAmount: Double,
    @c_2("minimum_sell_units")
    val minimumSellUnits: Double,
    @c_2("minimum_buy_units")
    val minimumBuyUnits: Double,
    @c_2("next_coupon_date")
    val nextCouponDate: String?,
    @c_2("logo")
    val logo: String?,
    @c_2("risk")
    val risk: Int,
    @c_2("description")
    val description: String?,
    @c_2("returns")
    val returns: String?,
    @c_2("composition")
    val composition: Map<String, String>?,
    @c_2("stocks")
    val stocks: List<MutualFundStock>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel has no keys, so this write order must match createFromParcel field for field; a swap
     * silently misreads every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(fundCode)
        out.writeString(fundManager)
        // Booleans go out as 1 or 0 and are read back as != 0.
        out.writeInt(if (isMoneyMarket) 1 else 0)
        out.writeInt(if (isEurobond) 1 else 0)
        out.writeDouble(minimumAmount)
        out.writeDouble(minimumSellUnits)
        out.writeDouble(minimumBuyUnits)
        out.writeString(nextCouponDate)
        out.writeString(logo)
        out.writeInt(risk)
        out.writeString(description)
        out.writeString(returns)

        // Each nullable collection writes a presence flag, then its size, then its entries. Null
        // writes just 0; empty writes 1 then 0.
        composition?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { (k, v) ->
                out.writeString(k)
                out.writeString(v)
            }
        } ?: out.writeInt(0)

        stocks?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)
    }

    class Creator : Parcelable.Creator<Fundx> {
        // Map entries are read as written, nulls included
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(`in`: Parcel): Fundx {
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
                    LinkedHashMap<String?, String?>(size).apply {
                        repeat(size) {
                            this[`in`.readString()] = `in`.readString()
                        }
                    } as Map<String, String>
                },
                if (`in`.readInt() == 0) null else {
                    val size = `in`.readInt()
                    ArrayList<MutualFundStock>(size).apply {
                        repeat(size) {
                            add(MutualFundStock.CREATOR.createFromParcel(`in`))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Fundx?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Fundx> = Creator()
    }
}
