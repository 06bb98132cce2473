/*
 * Tells the list adapters how to match rows between updates: headers match by the exact
 * millisecond of their date, transactions by id, and a header never matches a transaction.
 */
package com.beldavik.android.stash.transactions

import androidx.recyclerview.widget.DiffUtil

class TransactionDiffCallback : DiffUtil.ItemCallback<TransactionListItem>() {
    override fun areItemsTheSame(
        oldItem: TransactionListItem,
        newItem: TransactionListItem
    ): Boolean =
        oldItem is TransactionListItem.Header
                && newItem is TransactionListItem.Header
                && oldItem.txnDate.time == newItem.txnDate.time
                || oldItem is TransactionListItem.Item
                && newItem is TransactionListItem.Item
                && oldItem.txn.id == newItem.txn.id

    /**
     * Uses data class equality of the whole item.
     */
    override fun areContentsTheSame(
        oldItem: TransactionListItem,
        newItem: TransactionListItem
    ): Boolean =
        oldItem == newItem
}
