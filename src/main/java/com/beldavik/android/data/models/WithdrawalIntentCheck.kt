package com.beldavik.android.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ln.c_2

/**
 * Must stay Parcelable because WithdrawalIntent parcels a list of these.
 */
@Parcelize
data class WithdrawalIntentCheck(
    @field:c_2("id") private val id: Int,
    @field:c_2("name") val name: String,
    @field:c_2("status") val status: String
): Parcelable
