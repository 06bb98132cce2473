/*
 * Holds a name, balance and optional logo that Gson fills, made Parcelable so Android can pass it
 * between components. createFromParcel must read string, double, string in the same order that
 * writeToParcel writes them.
 */
package com.beldavik.android.data.network.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TriggerData(
  @SerializedName("name") val name: String,
  @SerializedName("balance") val balance: Double,
  @SerializedName("logo") val logo: String?
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeDouble(balance)
    parcel.writeString(logo)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<TriggerData> {
    override fun createFromParcel(parcel: Parcel): TriggerData {
      return TriggerData(
          parcel.readString()!!,
          parcel.readDouble(),
          parcel.readString())
    }

    override fun newArray(size: Int): Array<TriggerData?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TriggerData> = Creator()
  }
}
