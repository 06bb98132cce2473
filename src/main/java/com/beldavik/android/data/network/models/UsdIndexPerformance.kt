package com.beldavik.android.data.network.models

import ln.c_2

/**
 * Balance, date and return are all strings, and nothing here parses them.
 */
data class UsdIndexPerformance(
    @c_2("balance") var balance: String,
    @c_2("date") var date: String,
    @c_2("investment_id") var investmentId: String,
    @c_2("time_weighted_return") var timeWeightedReturn: String
)
