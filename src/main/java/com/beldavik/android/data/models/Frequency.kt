/*
 * Describes a charge frequency with an id, an optional name, a value and a day count.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class Frequency(
    @SerializedName(value = "id")
   val id: Int,
    @SerializedName(value =  "name")
    val name: String?,
    @SerializedName(value =  "value")
    val value: Int,
    @SerializedName(value =  "days")
    val days: Int,
)
