/*
 * Enumerates sign-in providers that Gson maps from JSON strings and that travel between Android
 * components as a Parcel holding the constant's name; fromValue turns free text into a provider.
 */
package com.beldavik.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class AuthProvider(val value: String) : Parcelable {
    @SerializedName("google") GOOGLE("google"),
    @SerializedName("apple") APPLE("apple"),
    @SerializedName("none", alternate = ["None"]) NONE("none");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the constant name, such as GOOGLE, not value, because createFromParcel rebuilds
        // it with valueOf.
        dest.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthProvider> {
            override fun createFromParcel(parcel: Parcel): AuthProvider {
                return AuthProvider.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AuthProvider?> {
                return arrayOfNulls(size)
            }
        }

        fun fromValue(value: String?): AuthProvider {
            // Matching ignores case, so "Apple" gives APPLE, and null or unknown text gives NONE.
            return AuthProvider.entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: NONE
        }
    }
}
