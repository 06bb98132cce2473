package com.beldavik.android.data.models

import ln.c_2

/**
 * Cap and reward amount arrive as strings; parse before arithmetic.
 */
data class Level(
    @c_2("value") val value: String,
    @c_2("name") val name: String,
    @c_2("cap") val cap: String,
    @c_2("reward_amount") val rewardAmount: String
)
