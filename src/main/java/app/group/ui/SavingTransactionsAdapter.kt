/*
 * Lists paged group saving transactions as rows of amount and date. PagingDataAdapter diffs
 * incoming pages with CryptoComparator and creates holders through the companion factory. It binds
 * only loaded items, showing the naira_sign string resource before AppHelper.formatAmount's amount
 * and AppHelper.formatMediumDate's date.
 */
package app.group.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TransactionItemBinding
import app.util.AppHelper
import com.beldavik.android.R
import com.beldavik.android.data.models.GroupSavingTransaction

class SavingTransactionsAdapter
    : PagingDataAdapter<GroupSavingTransaction, SavingTransactionsAdapter.SavingTransactionViewHolder>(CryptoComparator()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavingTransactionViewHolder {
        return SavingTransactionViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: SavingTransactionViewHolder, position: Int) {

        val item = getItem(position)

        // getItem is null for placeholder positions that have not loaded yet, so those rows are
        // left unbound.
        if (item != null) {
            holder.bind(item)
        }

    }

    class SavingTransactionViewHolder(
            private val binding: TransactionItemBinding
        ) : RecyclerView.ViewHolder(binding.root) {

        companion object {

            /**
             * Inflates with attachToRoot false because RecyclerView adds the row view to the list
             * itself.
             */
            fun create(parent: ViewGroup): SavingTransactionViewHolder {

                val binding = TransactionItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)

                return SavingTransactionViewHolder(
                    binding
                )

            }

        }

        fun bind(item: GroupSavingTransaction) {

            // The currency sign comes from a string resource here, whereas the other adapters use
            // a literal naira sign.
            binding.itemAmount.text = "${binding.root.context.getString(R.string.naira_sign)} ${
                AppHelper.formatAmount(
                    item.amount.toString()
                )
            }"
            binding.itemTime.text = AppHelper.formatMediumDate(item.date)

        }

    }

    // Uses the same rule as GroupTransactionDiffCallback: the id decides item identity, and
    // whole-value equality decides whether the row rebinds.
    class CryptoComparator : DiffUtil.ItemCallback<GroupSavingTransaction>() {
        override fun areItemsTheSame(oldItem: GroupSavingTransaction, newItem: GroupSavingTransaction): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: GroupSavingTransaction, newItem: GroupSavingTransaction): Boolean {
            return oldItem == newItem
        }
    }
}
