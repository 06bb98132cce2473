package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import models.PlanWithPlanGroup

/** Told which circle plan the user tapped on the Plans tab. */
fun interface PlanWithGroupClickListener {
    fun onPlanWithGroupClicked(planWithPlanGroup: PlanWithPlanGroup)
}

/** The Plans tab's circle plans, each row the plan's name and balance as [PlansAdapter] shows them. */
class PlanWithGroupAdapter : ListAdapter<PlanWithPlanGroup, PlansAdapter.PlanViewHolder>(Diff) {
    private var listener: PlanWithGroupClickListener? = null

    fun setListener(listener: PlanWithGroupClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PlansAdapter.PlanViewHolder(parent)

    override fun onBindViewHolder(holder: PlansAdapter.PlanViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item.plan) { listener?.onPlanWithGroupClicked(item) }
    }

    private object Diff : DiffUtil.ItemCallback<PlanWithPlanGroup>() {
        override fun areItemsTheSame(oldItem: PlanWithPlanGroup, newItem: PlanWithPlanGroup) = oldItem.plan.id == newItem.plan.id
        override fun areContentsTheSame(oldItem: PlanWithPlanGroup, newItem: PlanWithPlanGroup) = oldItem == newItem
    }
}
