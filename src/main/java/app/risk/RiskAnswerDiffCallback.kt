package app.risk

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.network.models.RiskAnswer

/**
 * Callback for calculating the diff between two non-null items in a list.
 * Used by ListAdapter to calculate the minimum number of changes
 * between and old list and a new list that's been passed to submitList.
 */
class RiskAnswerDiffCallback : DiffUtil.ItemCallback<RiskAnswer>() {

    /**
     * Called to check whether two objects represent the same item.
     * For example, if your items have unique ids, this method should check their id equality.
     *
     * @param oldItem The old [RiskAnswer]
     * @param newItem The new [RiskAnswer]
     *
     * @return True if the two items represent the same object or false if they are different.
     */
    override fun areItemsTheSame(oldItem: RiskAnswer, newItem: RiskAnswer): Boolean {
        // Identity is the id alone. A same-id item with changed fields is rebound in place, not
        // removed and inserted.
        return oldItem.id == newItem.id
    }

    /**
     * Called to check whether two items have the same data or not.
     *
     * @param oldItem The old [RiskAnswer]
     * @param newItem The new [RiskAnswer]
     *
     * @return True if the two items are equal, false otherwise.
     */
    override fun areContentsTheSame(oldItem: RiskAnswer, newItem: RiskAnswer): Boolean {
        // Full equality decides whether a same-id row needs rebinding. Any differing field
        // triggers a rebind.
        return oldItem == newItem
    }
}
