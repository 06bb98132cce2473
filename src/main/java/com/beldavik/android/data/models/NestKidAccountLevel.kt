/*
 * Holds one account level as Gson maps it from JSON.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class NestKidAccountLevel(
    @SerializedName("level")
    val level: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("description")
    val description: String?,

    @SerializedName("threshold")
    val threshold: Long,

    @SerializedName("is_current")
    val isCurrent: Boolean
)
