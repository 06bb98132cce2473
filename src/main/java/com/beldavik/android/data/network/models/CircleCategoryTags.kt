/*
 * Per-tag balance entry of a category, with optional meta; @Parcelize generates its Parcelable
 * code so it can be passed in a Bundle or Intent.
 */
package com.beldavik.android.data.network.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class CircleCategoryTags(
    @SerializedName("name") val name: String,
    @SerializedName("full_name") val fullName: String,
    @SerializedName("balance") val balance: Double,
    @SerializedName("plan_exists") val planExists: Boolean,
    @SerializedName("meta") val meta: CircleCategoryTagsMeta?,
): Parcelable
