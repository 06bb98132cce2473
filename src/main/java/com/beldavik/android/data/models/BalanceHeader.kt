package com.beldavik.android.data.models

/**
 * Section title row of a balance list.
 */
data class BalanceHeader(val title: String) : BalanceItem()
