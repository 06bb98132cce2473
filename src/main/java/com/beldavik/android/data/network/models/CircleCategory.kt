package com.beldavik.android.data.network.models

import ln.c_2

/**
 * balance is a Double, so summed balances can carry rounding error.
 */
data class CircleCategory(
    @c_2("balance") val balance: Double,
    @c_2("plan_exists") val planExists: Boolean,
    @c_2("tags") val tags: List<CircleCategoryTags>,
)
