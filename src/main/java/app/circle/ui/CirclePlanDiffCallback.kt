/*
 * Matches CirclePlan rows by id, and compares whole objects to decide whether a matched row needs
 * rebinding.
 */
package app.circle.ui

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.CirclePlan

class CirclePlanDiffCallback : DiffUtil.ItemCallback<CirclePlan>() {
    override fun areItemsTheSame(oldItem: CirclePlan, newItem: CirclePlan): Boolean =
        oldItem.id == newItem.id

    /**
     * Uses CirclePlan's equals, so what counts as changed depends on how that type defines
     * equality.
     */
    override fun areContentsTheSame(oldItem: CirclePlan, newItem: CirclePlan): Boolean =
        oldItem == newItem
}
