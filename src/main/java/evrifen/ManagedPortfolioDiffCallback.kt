/*
 * Lets ListAdapter diff managed portfolios: items with equal ids are the same row, and that row is
 * redrawn when equals reports a change.
 */
package evrifen

import androidx.recyclerview.widget.DiffUtil

import com.beldavik.android.data.models.ManagedPortfolio

class ManagedPortfolioDiffCallback : DiffUtil.ItemCallback<ManagedPortfolio>() {
    override fun areItemsTheSame(oldItem: ManagedPortfolio, newItem: ManagedPortfolio): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ManagedPortfolio, newItem: ManagedPortfolio): Boolean =
        oldItem == newItem
}
