/*
 * Tells the paging adapter how transactions compare. The same transactionReference means the same
 * row, and full equality decides whether it is redrawn.
 */
package app.mutualfunds.adapter

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.ManagedPortfolioTransaction

internal class ManagedPortfolioTransactionDiff : DiffUtil.ItemCallback<ManagedPortfolioTransaction>() {

    override fun areItemsTheSame(
        oldItem: ManagedPortfolioTransaction,
        newItem: ManagedPortfolioTransaction
    ): Boolean {
        // Equal references with changed fields count as one row updated in place.
        return oldItem.transactionReference == newItem.transactionReference
    }

    override fun areContentsTheSame(
        oldItem: ManagedPortfolioTransaction,
        newItem: ManagedPortfolioTransaction
    ): Boolean {
        return oldItem == newItem
    }

}
