package com.beldavik.android.data.network.models

import ln.c_2

/**
 * id is a var, so it can be reassigned after parsing.
 */
data class CircleBalanceSummary(
    @c_2("id") var id: String,
    @c_2("sports") val sports: CircleCategory,
    @c_2("others") val others: CircleCategory,
)
