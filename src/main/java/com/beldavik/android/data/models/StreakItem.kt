/*
 * Holds one month's streak status, and isActive is true only for "active" in any letter case.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StreakItem(
    @SerializedName("month")
    val month: String,
    @SerializedName("status")
    val status: String
) {
    fun isActive(): Boolean {
        return status.equals("active", ignoreCase = true)
    }
}
