package planlist

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.plans.PlanItemViewHolder
import com.beldavik.android.data.models.IPlan

/**
 * Backed by a plain ListAdapter, so getItem never returns a placeholder null here.
 */
class PlanPagedAdapter(private val clickListener: PlanSelectListener) :
    ListAdapter<IPlan, PlanItemViewHolder>(IPlanDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanItemViewHolder {
        return PlanItemViewHolder(parent)
    }

    override fun onBindViewHolder(holder: PlanItemViewHolder, position: Int) {
        val item = getItem(position)
        // The same listener is passed on every bind, so recycled rows always report to it.
        holder.bindItem(
            item = item,
            planSelectListener = clickListener
        )
    }
}
