package com.beldavik.android.data.network.models

import ln.c_2

/**
 * annualReturn is nullable, so a year may carry no return.
 */
data class FundPerformance(
    @c_2("annual_return")
    val annualReturn: String?,
    @c_2("year")
    val year: String
)
