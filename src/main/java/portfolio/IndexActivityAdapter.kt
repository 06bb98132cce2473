/*
 * Shows paged index activity rows with the shared TransactionViewHolder and diffs them by
 * reference.
 */
package portfolio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.binding.HistoryItemBinding
import com.beldavik.android.data.models.IndexActivity

class IndexActivityAdapter : PagingDataAdapter<IndexActivity, TransactionViewHolder>(
    IndexActivityDiffCallback()
) {
    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for a placeholder that has not loaded yet, and such a row is left
        // unbound.
        item?.let {
            holder.bindIndexActivity(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = HistoryItemBinding.inflate(layoutInflater,parent,false)
        // Opacity is set only when the row is created; binding here never resets it.
        binding.date.alpha = 1.0f
        return TransactionViewHolder(binding)
    }

}
