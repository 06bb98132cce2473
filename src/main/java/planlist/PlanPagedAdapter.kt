package planlist

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.beldavik.android.data.models.IPlan

/**
 * Backed by a plain ListAdapter, so getItem never returns a placeholder null here.
 */
class PlanPagedAdapter(private val clickListener: PlanSelectListener) :
    ListAdapter<IPlan, InvestmentViewHolder>(IPlanDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvestmentViewHolder {
        return InvestmentViewHolder(parent)
    }

    override fun onBindViewHolder(holder: InvestmentViewHolder, position: Int) {
        val item = getItem(position)
        // The same listener is passed on every bind, so recycled rows always report to it.
        holder.bindPlan(
            plan = item,
            clickListener = clickListener
        )
    }
}
