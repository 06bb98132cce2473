/*
 * Models transaction list rows as date headers or transactions, and decides whether a header
 * belongs before a transaction.
 */
package com.beldavik.android.stash.transactions

import com.beldavik.android.data.models.Transaction
import java.text.SimpleDateFormat
import java.util.Date
import app.util.AppHelper

sealed class TransactionListItem {
    data class Header(val txnDate: Date) : TransactionListItem()
    data class Item(val txn: Transaction) : TransactionListItem()

    companion object {
        fun headerFor(previous: Item?, current: Item?): Header? {
            val sdf = SimpleDateFormat("yyyy-MM-dd")

            val dayOfPrevTxn = previous?.txn?.let {
                AppHelper.parseDateTime(it.transactionDate)
            }?.let { sdf.format(it) }

            val currTxnDate = current?.txn?.let {
                AppHelper.parseDateTime(it.transactionDate)
            }

            // With no previous item the day is null and never equals a formatted day, so the first
            // dated transaction gets a header; the header keeps that transaction's full time, not
            // midnight.
            return if (currTxnDate != null && sdf.format(currTxnDate) != dayOfPrevTxn) {
                Header(currTxnDate)
            } else null
        }
    }
}
