/*
 * Holds one team entry that Gson fills from its JSON keys, and lets Android pass it between
 * components as a Parcelable. A Parcel is read back by position, so writeToParcel and
 * Creator.createFromParcel must keep the same field order and types. position and percentage have
 * no SerializedName, so Gson matches them by field name, and callers may reassign them.
 */
package com.beldavik.android.data.network.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SavingsGoalTeam(
  @SerializedName("name") val name: String,
  @SerializedName("logo") val logo: String?,
  @SerializedName("id") val id: String,
  @SerializedName("is_a_member") val isAMember: Boolean,
  @SerializedName("saved") val saved: Double,
  @SerializedName("user_balance") val userBalance: Double,
  @SerializedName("members") val members: Int,
  var position: Int,
  var percentage: Int
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeString(logo)
    parcel.writeString(id)
    // The flag is written as an int, 1 for true and 0 for false, and createFromParcel maps any
    // nonzero int back to true.
    parcel.writeInt(if (isAMember) 1 else 0)
    parcel.writeDouble(saved)
    parcel.writeDouble(userBalance)
    parcel.writeInt(members)
    parcel.writeInt(position)
    parcel.writeInt(percentage)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<SavingsGoalTeam> {
    override fun createFromParcel(parcel: Parcel): SavingsGoalTeam {
      return SavingsGoalTeam(
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString()!!,
          parcel.readInt() != 0,
          parcel.readDouble(),
          parcel.readDouble(),
          parcel.readInt(),
          parcel.readInt(),
          parcel.readInt())
    }

    override fun newArray(size: Int): Array<SavingsGoalTeam?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SavingsGoalTeam> = Creator()
  }
}
