/*
 * Pages a mixed list of header and fund rows into a RecyclerView. getItemViewType uses layout
 * resource ids as view types, and onCreateViewHolder maps them back to a holder class.
 * onBindViewHolder then casts the holder to the class that fits the item, so all three methods
 * must keep the same mapping.
 */
package app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import com.beldavik.android.data.models.FundWithPriceChange
import app.investments.list.PlanListItem
import app.portfolio.FundNameViewHolder
import app.portfolio.PortfolioViewHolder as PlanItemViewHolder
import androidx.paging.PagingDataAdapter

class PlanListAdapter : PagingDataAdapter<PlanListItem,
        RecyclerView.ViewHolder>(PlanListDiffCallback()) {

    /**
     * Read at each bind and passed only to fund rows, so set it before rows bind; header rows
     * never receive it.
     */
    var listener: PlanListener? = null

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Anything that is not a header, including a null placeholder, gets the fund layout.
        return if(item is PlanListItem.PlanHeaderItem) {
            R.layout.plan_item_header
        } else R.layout.plan_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // A null item falls to the empty branch and leaves the fund holder as it was.
        when(item) {
            is PlanListItem.PlanHeaderItem -> {
                (holder as FundNameViewHolder).setFundName(item.title)
            }
            is PlanListItem.PlanFundItem -> {
                (holder as PlanItemViewHolder).bindFund(item.fund, listener)
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == R.layout.plan_item) PlanItemViewHolder(parent)
         else FundNameViewHolder(parent)
    }

    interface PlanListener {
        fun onHeaderClicked(header: String)
        fun onFundClicked(fund: FundWithPriceChange)
    }

    class PlanListDiffCallback : DiffUtil.ItemCallback<PlanListItem>() {

        override fun areContentsTheSame(oldItem: PlanListItem, newItem: PlanListItem) = oldItem == newItem

        /**
         * Headers match by title and funds by investment id; a header and a fund never match.
         */
        override fun areItemsTheSame(oldItem: PlanListItem, newItem: PlanListItem): Boolean {
            return (oldItem is PlanListItem.PlanHeaderItem
                    && newItem is PlanListItem.PlanHeaderItem
                    && oldItem.title == newItem.title) ||
                    (oldItem is PlanListItem.PlanFundItem
                            && newItem is PlanListItem.PlanFundItem
                            && oldItem.fund.investment.id == newItem.fund.investment.id)
        }
    }
}
