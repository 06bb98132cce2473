/*
 * Carries an emergency plan summary from JSON through a Parcel, and EndOfYearReview writes and
 * reads it inline inside its own Parcel data.
 */
package com.beldavik.android.data.network.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

data class EmergencyPlanData(
    @JsonField("has_plan") val hasPlan: Boolean,
    @JsonField("balance") val balance: Double,
    @JsonField("month_progress") val monthProgress: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (hasPlan) 1 else 0)
        parcel.writeDouble(balance)
        parcel.writeInt(monthProgress)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmergencyPlanData> {
        /**
         * Reads in the exact order writeToParcel writes: the int flag, the double, then the int.
         * Any mismatch would shift every later value in a shared Parcel.
         */
        override fun createFromParcel(parcel: Parcel): EmergencyPlanData {
            return EmergencyPlanData(
                parcel.readInt() != 0,
                parcel.readDouble(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<EmergencyPlanData?> {
            return arrayOfNulls(size)
        }
    }
}
