/*
 * Treats PodPlan items with an equal podId as the same row, and rebinds that row only when equals
 * reports a change.
 */
package app.pod.ui

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.PodPlan

class PodPlanDiffCallback : DiffUtil.ItemCallback<PodPlan>() {
    override fun areItemsTheSame(oldItem: PodPlan, newItem: PodPlan): Boolean =
        oldItem.podId == newItem.podId

    override fun areContentsTheSame(oldItem: PodPlan, newItem: PodPlan): Boolean =
        oldItem == newItem
}
