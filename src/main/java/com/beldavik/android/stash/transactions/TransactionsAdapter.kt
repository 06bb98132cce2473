/*
 * Shows a whole, non-paged transaction list with date headers, handed in as complete lists and
 * diffed by TransactionDiffCallback. The view type is the row's layout id, which
 * onCreateViewHolder maps back to a holder, and each bound transaction gets the listener from
 * setListener.
 */
package com.beldavik.android.stash.transactions

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import app.transactions.DateHeaderViewHolder
import app.transactions.TransactionClickListener
import app.transactions.TransactionViewHolder

class TransactionsAdapter(
    private val currentUserEmail: String,
    private val compact: Boolean,
) : ListAdapter<TransactionListItem, RecyclerView.ViewHolder>(TransactionDiffCallback()) {

    private var listener: TransactionClickListener? = null
    fun setListener(listener: TransactionClickListener?) {
        this.listener = listener
    }

    override fun getItemViewType(position: Int) =
        when(getItem(position)) {
            is TransactionListItem.Header -> R.layout.date_header
            else -> R.layout.stash_transactions_item
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with (getItem(position)) {
            // The when covers both sealed subtypes, and the casts hold because getItemViewType
            // chose the holder from the same item.
            when (val item = this) {
                is TransactionListItem.Header ->
                    (holder as DateHeaderViewHolder).bindDate(item.txnDate)
                is TransactionListItem.Item ->
                    (holder as TransactionViewHolder).bind(item.txn, listener)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // Here any unknown type becomes a header, unlike the paged adapter, and the last
            // argument is false where the paged one passes true.
            R.layout.stash_transactions_item ->
                TransactionViewHolder(parent, currentUserEmail, compact, false)
            else -> DateHeaderViewHolder(parent)
        }
    }
}
