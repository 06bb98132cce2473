/*
 * Carries one agreement document that Gson fills and that Android can pass between components as a
 * Parcelable. writeToParcel writes the four strings in declaration order, and Creator reads them
 * back in that same order.
 */
package com.beldavik.android.data.network.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ServiceAgreement(
  @SerializedName("title") val title: String,
  @SerializedName("content") val content: String,
  @SerializedName("date") val date: String?,
  @SerializedName("link") val link: String
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeString(content)
    parcel.writeString(date)
    parcel.writeString(link)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<ServiceAgreement> {
    override fun createFromParcel(parcel: Parcel): ServiceAgreement {
      return ServiceAgreement(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<ServiceAgreement?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ServiceAgreement> = Creator()
  }
}
