package com.beldavik.android.data.models

import androidx.annotation.ColorRes

/**
 * One share of the portfolio: its name, balance, share of the total in whole percent, whether
 * it opens a breakdown, and its colour in the chart.
 */
data class AllocationItem(
    val title: String,
    val balance: String,
    val percentage: Int,
    val hasBreakdown: Boolean,
    @ColorRes val color: Int
)
