package planlist

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.plans.PlanItemViewHolder
import app.portfolio.FundNameViewHolder
import com.beldavik.android.R
import com.beldavik.android.data.models.SavingsPlanUiModel

class SavingsPlanPagedAdapter(
    private var clickListener: PlanSelectListener
) : PagingDataAdapter<SavingsPlanUiModel, RecyclerView.ViewHolder>(SavingsPlanDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // The else branch catches null placeholders while pages load, as well as any other
        // variant, and gives them the plan row layout.
        return when (getItem(position)) {
            is SavingsPlanUiModel.Header -> R.layout.plan_item_header
            is SavingsPlanUiModel.Item -> R.layout.line_plan_item
            else -> R.layout.line_plan_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A null placeholder matches neither branch, so its plan holder stays unbound until the
        // item arrives.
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
