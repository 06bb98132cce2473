package planlist

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.Plan

/**
 * Rows match by id. A row is redrawn only when planType differs; other field changes keep the
 * bound view.
 */
class PlanDiffCallback : DiffUtil.ItemCallback<Plan>() {
    override fun areItemsTheSame(oldItem: Plan, newItem: Plan): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Plan, newItem: Plan): Boolean {
        return oldItem.planType == newItem.planType
    }
}
