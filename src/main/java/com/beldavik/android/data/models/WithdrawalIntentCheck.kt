/*
 * Holds one named check and its status inside a withdrawal record; Gson reads it, and it is
 * parcelable along with that record.
 */
package com.beldavik.android.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class WithdrawalIntentCheck(
    @field:SerializedName("id") private val id: Int,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("status") val status: String
): Parcelable
