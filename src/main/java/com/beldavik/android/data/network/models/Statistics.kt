package com.beldavik.android.data.network.models

import ln.c_2

/**
 * Both returns are strings and must be parsed before any arithmetic.
 */
data class Statistics(
  @c_2("gross_return_absolute") var grossReturnAbsolute: String,
  @c_2("gross_return_percentage") var grossReturnPercentage: String
)
