/*
 * Matches investments by id and treats any other field change as new content, so the row rebinds
 * in place instead of being replaced.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.ManagedPortfolioInvestment

class PortfolioDiffCallback : DiffUtil.ItemCallback<ManagedPortfolioInvestment>() {

    override fun areContentsTheSame(oldItem: ManagedPortfolioInvestment, newItem: ManagedPortfolioInvestment) = oldItem == newItem

    override fun areItemsTheSame(oldItem: ManagedPortfolioInvestment, newItem: ManagedPortfolioInvestment) =
        oldItem.id == newItem.id
}
