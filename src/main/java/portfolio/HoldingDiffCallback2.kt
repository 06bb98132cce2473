/*
 * Compares holdings for a list diff: the symbol alone decides whether two are the same row, and
 * full equality decides whether that row must be redrawn.
 */
package portfolio

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.Holding

class HoldingDiffCallback2 : DiffUtil.ItemCallback<Holding>() {
    override fun areItemsTheSame(oldItem: Holding, newItem: Holding): Boolean =
        oldItem.symbol == newItem.symbol

    override fun areContentsTheSame(oldItem: Holding, newItem: Holding): Boolean =
        oldItem == newItem
}
