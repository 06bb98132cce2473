package planlist

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.plans.PlanItemViewHolder
import app.portfolio.FundNameViewHolder
import com.beldavik.android.R
import com.beldavik.android.data.models.SavingsPlanUiModel

class SavingsPlanAdapter(
    private val clickListener: PlanSelectListener
) : ListAdapter<SavingsPlanUiModel, RecyclerView.ViewHolder>(SavingsPlanDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // The check here is on Header, so any variant that is not a Header falls to the plan row
        // layout.
        return if (getItem(position) is SavingsPlanUiModel.Header) R.layout.plan_item_header
        else R.layout.line_plan_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A Header binds its title and an Item binds its wrapped plan; the casts depend on the
        // view type chosen above.
        if (item is SavingsPlanUiModel.Header) {
            (holder as FundNameViewHolder).setFundName(item.title)
        } else if (item is SavingsPlanUiModel.Item) {
            (holder as PlanItemViewHolder).bindItem(
                item = item.item,
                planSelectListener = clickListener
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.line_plan_item -> PlanItemViewHolder(parent)
            else -> FundNameViewHolder(parent, 36)
        }
    }
}
