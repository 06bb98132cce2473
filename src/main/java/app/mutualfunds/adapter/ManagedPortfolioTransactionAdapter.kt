/*
 * Shows paged managed-portfolio transactions in history rows. It uses
 * ManagedPortfolioTransactionDiff to match items across page updates and TransactionViewHolder to
 * fill each row.
 */
package app.mutualfunds.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.beldavik.android.data.models.ManagedPortfolioTransaction
import app.binding.HistoryItemBinding
import portfolio.TransactionViewHolder

class ManagedPortfolioTransactionAdapter : PagingDataAdapter<ManagedPortfolioTransaction, TransactionViewHolder>(
    ManagedPortfolioTransactionDiff()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val binding = HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Forces the date to full opacity on every new row, overriding whatever alpha the inflated
        // layout sets.
        binding.date.alpha = 1f
        return TransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val transaction = getItem(position)
        // getItem returns null for a placeholder that is not loaded yet; binding is skipped for
        // it.
        transaction?.let { holder.bindTransaction(it) }
    }

}
