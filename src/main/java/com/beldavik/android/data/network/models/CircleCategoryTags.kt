package com.beldavik.android.data.network.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ln.c_2

/**
 * Parcelable, so it can be written to a Bundle or Intent; meta may be null.
 */
@Parcelize
data class CircleCategoryTags(
    @c_2("name") val name: String,
    @c_2("full_name") val fullName: String,
    @c_2("balance") val balance: Double,
    @c_2("plan_exists") val planExists: Boolean,
    @c_2("meta") val meta: CircleCategoryTagsMeta?,
): Parcelable
