/*
 * One balance row: a drawable id, a label, a currency symbol and the balance text.
 */
package com.beldavik.android.data.models

data class BalanceContent(
        val icon: Int,
        val title: String,
        val currency: String,
        val balance: String
) : BalanceItem()
