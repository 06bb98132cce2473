/*
 * Matches plan groups by id for paged list updates, and rebinds a row only when the old and new
 * group are not equal.
 */
package app.circle.ui

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.PlanGroup

class PlanGroupDiffCallback : DiffUtil.ItemCallback<PlanGroup>() {

    override fun areItemsTheSame(oldItem: PlanGroup, newItem: PlanGroup): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: PlanGroup, newItem: PlanGroup): Boolean {
        return oldItem == newItem
    }

}
