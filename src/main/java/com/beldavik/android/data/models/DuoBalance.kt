package com.beldavik.android.data.models

import ln.c_2

/**
 * Each balance may be null; the total is held as given, never summed from the other two.
 */
data class DuoBalance(
    @field:c_2("user") val userBalance: Double?,
    @field:c_2("partner") val partnerBalance: Double?,
    @field:c_2("total") val totalBalance: Double?
)
