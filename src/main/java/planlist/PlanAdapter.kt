package planlist

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.investments.list.InvestmentListItem
import app.plans.PlanItemViewHolder
import app.portfolio.FundNameViewHolder
import com.beldavik.android.R

class PlanAdapter(
    private var clickListener: InvestmentClickListener? = null
) : PagingDataAdapter<InvestmentListItem, RecyclerView.ViewHolder>(
    PlanItemDiffCallback()
) {
    override fun getItemViewType(position: Int): Int {
        // Anything that is not an Item, including a null placeholder, is treated as a header.
        return if (getItem(position) is InvestmentListItem.Item) R.layout.line_plan_item
        else R.layout.plan_item_header
    }

    fun setClickListener(clickListener: InvestmentClickListener?) {
        this.clickListener = clickListener
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = getItem(position)

        // The casts rely on getItemViewType having paired Item with PlanItemViewHolder and
        // everything else with FundNameViewHolder; a null item binds nothing.
        if (item is InvestmentListItem.Item) {
            (holder as PlanItemViewHolder).bindInvestment(
                investment = item.item,
                clickListener = clickListener
            )
        } else if (item is InvestmentListItem.Header) {
            (holder as FundNameViewHolder).setFundName(item.fundName)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.line_plan_item -> {
                PlanItemViewHolder(parent)
            }

            else -> {
                FundNameViewHolder(parent, 36)
            }
        }
    }
}
