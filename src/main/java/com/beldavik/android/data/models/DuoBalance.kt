/*
 * Holds nullable user, partner and total balances, which Gson maps from the keys user, partner and
 * total.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class DuoBalance(
    @field:SerializedName("user") val userBalance: Double?,
    @field:SerializedName("partner") val partnerBalance: Double?,
    @field:SerializedName("total") val totalBalance: Double?
)
