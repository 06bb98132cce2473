/*
 * Shows a paged transaction list grouped under date headers, drawing headers with
 * DateHeaderViewHolder and transactions with TransactionViewHolder. The view type is the row's
 * layout id, which onCreateViewHolder maps back to a holder, and each bound transaction gets the
 * listener set through setListener.
 */
package com.beldavik.android.stash.transactions

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import app.transactions.DateHeaderViewHolder
import app.transactions.TransactionClickListener
import app.transactions.TransactionViewHolder

class PagingTransactionsAdapter(
    private val currentUserEmail: String,
    private val compact: Boolean,
) : PagingDataAdapter<TransactionListItem, RecyclerView.ViewHolder>(TransactionDiffCallback()) {
    private var listener: TransactionClickListener? = null
    /**
     * Only holders bound after this call receive the new listener.
     */
    fun setListener(listener: TransactionClickListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with (getItem(position)) {
            when (val item = this) {
                is TransactionListItem.Header -> (holder as DateHeaderViewHolder).bindDate(item.txnDate)
                is TransactionListItem.Item -> (holder as TransactionViewHolder).bind(item.txn, listener)
                // A null item is a Paging placeholder not yet loaded; getItemViewType gives it the
                // transaction layout, and binding leaves that holder untouched.
                null -> Unit
            }
        }
    }

    override fun getItemViewType(position: Int) =
        when(getItem(position)) {
            is TransactionListItem.Header -> R.layout.date_header
            else -> R.layout.stash_transactions_item
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.date_header -> DateHeaderViewHolder(parent)
            else ->
                TransactionViewHolder(parent, currentUserEmail, compact, true)
        }
    }
}
