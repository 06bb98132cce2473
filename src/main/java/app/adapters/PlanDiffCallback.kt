/*
 * Treats two Plans as the same row when their ids match, and redraws the row when any other field
 * differs.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.Plan

class PlanDiffCallback : DiffUtil.ItemCallback<Plan>() {

    override fun areContentsTheSame(oldItem: Plan, newItem: Plan) = oldItem == newItem

    override fun areItemsTheSame(oldItem: Plan, newItem: Plan) = oldItem.id == newItem.id
}
