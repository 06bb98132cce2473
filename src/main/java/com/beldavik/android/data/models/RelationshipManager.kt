/*
 * Carries a relationship manager's contact details from JSON and lets them pass between Android
 * components as a Parcelable, writing and reading the five strings in one fixed order.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RelationshipManager(

	@field:SerializedName("avatar")
	val avatar: String?,

	@field:SerializedName("email")
	val email: String,

	@field:SerializedName("first_name")
	val firstName: String,

	@field:SerializedName("last_name")
	val lastName: String,

	@field:SerializedName("phone_number")
	val phoneNumber: String
):Parcelable {
	/**
	 * Reads fields in the same order writeToParcel writes them; avatar may be null, so only the
	 * other four are forced non-null and throw if they are missing.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
	) {
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(this.avatar)
		parcel.writeString(this.email)
		parcel.writeString(this.firstName)
		parcel.writeString(this.lastName)
		parcel.writeString(this.phoneNumber)

	}

	companion object CREATOR : Parcelable.Creator<RelationshipManager> {
		override fun createFromParcel(parcel: Parcel): RelationshipManager {
			return RelationshipManager(parcel)
		}

		override fun newArray(size: Int): Array<RelationshipManager?> {
			return arrayOfNulls(size)
		}
	}

}
