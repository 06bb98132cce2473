package com.beldavik.android.data.network.models

import ln.c_2

/**
 * The flag state is the Int value, not a boolean.
 */
data class FeatureFlag(
    @c_2("name")
    private val name: String,
    @c_2("value")
    val value: Int,
    @c_2("note")
    private val note: String
)
