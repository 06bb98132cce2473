package planlist

import androidx.recyclerview.widget.DiffUtil
import app.investments.list.InvestmentListItem

class PlanItemDiffCallback : DiffUtil.ItemCallback<InvestmentListItem>() {

    /**
     * Key and view type must both match, so a header and an item that share a key are never
     * treated as one row.
     */
    override fun areItemsTheSame(
        oldItem: InvestmentListItem,
        newItem: InvestmentListItem
    ): Boolean {
        return oldItem.key == newItem.key && oldItem.viewType == newItem.viewType
    }

    override fun areContentsTheSame(
        oldItem: InvestmentListItem,
        newItem: InvestmentListItem
    ): Boolean {
        return oldItem == newItem
    }
}
