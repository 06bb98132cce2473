/*
 * Binds paged Plan rows through PlanItemViewHolder, matching rows by id and redrawing a row when
 * its plan no longer equals the old one.
 */
package planlist

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.plans.PlanItemViewHolder
import com.beldavik.android.data.models.Plan

/** Paged rows of regular savings plans; a tap reports the plan to the listener. */
class RegularPlanAdapter(private val clickListener: PlanSelectListener) :
    PagingDataAdapter<Plan, PlanItemViewHolder>(object : DiffUtil.ItemCallback<Plan>() {
        override fun areItemsTheSame(oldItem: Plan, newItem: Plan) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Plan, newItem: Plan) = oldItem == newItem
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PlanItemViewHolder(parent)

    override fun onBindViewHolder(holder: PlanItemViewHolder, position: Int) {
        // getItem returns null for placeholders that have not loaded yet, and such rows are left
        // unbound until their data arrives.
        getItem(position)?.let { holder.bindItem(item = it, planSelectListener = clickListener) }
    }
}
