package planlist

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.investments.list.InvestmentListItem
import app.plans.PlanItemViewHolder
import app.portfolio.FundNameViewHolder
import com.beldavik.android.R

class PlanSectionAdapter(
    private val clickListener: InvestmentClickListener?
) : ListAdapter<InvestmentListItem, RecyclerView.ViewHolder>(PlanItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.line_plan_item -> PlanItemViewHolder(parent)
            else -> FundNameViewHolder(parent, 36)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not an Item gets the header layout.
        return if (getItem(position) is InvestmentListItem.Item) R.layout.line_plan_item
        else R.layout.plan_item_header
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts hold because getItemViewType paired Item with PlanItemViewHolder and
        // everything else with FundNameViewHolder.
        if (item is InvestmentListItem.Item) {
            (holder as PlanItemViewHolder).bindInvestment(
                investment = item.item,
                clickListener = clickListener
            )
        } else if (item is InvestmentListItem.Header) {
            (holder as FundNameViewHolder).setFundName(item.fundName)
        }
    }
}
